/*
 * Builds a text snapshot of this process's memory use and offers a static helper that acts on an
 * activity's InputMethodManager. The constructor stores the ActivityManager and an array holding
 * the current pid, then looks up by reflection a method taking an int array on a class named by a
 * decoded string. getMemoryInfo invokes that method and takes the first result. describeMemory
 * adds the Dalvik, native and other PSS and dirty figures to Java heap and native heap sizes, and
 * it returns null when the lookup or the call failed. fixInputMethodLeak does not use any instance
 * state.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {

    /**
     * Stays null if any constructor step throws, and getMemoryInfo then returns null.
     */
    private Method getMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    /**
     * Holds only this process's pid, so results[0] is this process's entry.
     */
    private int[] processIds = null;

    public MemoryUtil(Context context) {
        // Every failure is swallowed: the steps after the failing one are skipped, and their
        // fields stay null.
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{
            
            }, new byte[]{
            
            }));
            processIds = new int[]{
                    android.os.Process.myPid()
            };
            getMemoryInfoMethod = Class.forName(StringDecoder.decode(new byte[]{
            
            }, new byte[]{
            
            }))
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }), int[].class);
        } catch (Exception e) {
        }
    }

    /**
     * Invokes the reflected method with activityManager as the receiver. An empty result array
     * throws inside the try and yields null, as does any failure of the call.
     */
    private Debug.MemoryInfo getMemoryInfo() {
        if (getMemoryInfoMethod != null) {
            try {
                Debug.MemoryInfo[] results = (Debug.MemoryInfo[]) getMemoryInfoMethod.invoke(activityManager, processIds);
                return results[0];
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 获取当前的内存信息
     */
    public String describeMemory() {
        // Stays null when no memory info is available, so callers get null rather than an empty
        // string.
        String memory = null;
        Debug.MemoryInfo info = getMemoryInfo();
        if (info != null) {
            // Debug.MemoryInfo reports these PSS and dirty figures in kilobytes.
            memory =
                    StringDecoder.decode(new byte[]{
                            
                            }, new byte[]{
                            
                            })
                            + info.dalvikPss
                            + StringDecoder.decode(new byte[]{
                            
                            }, new byte[]{
                            
                            })
                            + info.dalvikSharedDirty
                            + StringDecoder.decode(new byte[]{
                            
                            }, new byte[]{
                            
                            })
                            + info.dalvikPrivateDirty
                            + StringDecoder.decode(new byte[]{
                            
                            }, new byte[]{
                            
                            })
                            + info.nativePss
                            + StringDecoder.decode(new byte[]{
                            
                            }, new byte[]{
                            
                            })
                            + info.nativeSharedDirty
                            + StringDecoder.decode(new byte[]{
                            
                            }, new byte[]{
                            
                            })
                            + info.nativePrivateDirty
                            + StringDecoder.decode(new byte[]{
                            
                            }, new byte[]{
                            
                            })
                            + info.otherPss
                            + StringDecoder.decode(new byte[]{
                            
                            }, new byte[]{
                            
                            })
                            + info.otherSharedDirty
                            + StringDecoder.decode(new byte[]{
                            
                            }, new byte[]{
                            
                            })
                            + info.otherPrivateDirty + StringDecoder.decode(new byte[]{
                            
                            }, new byte[]{
                            
                            });


            // Runtime figures are in bytes. Total is divided by 1024 twice to give megabytes as a
            // float, so 8388608 bytes gives 8.0.
            long total = Runtime.getRuntime().totalMemory();
            long free = Runtime.getRuntime().freeMemory();
            memory += (StringDecoder.decode(new byte[]{
            
            }, new byte[]{
            
            }) + total / 1024.0f / 1024.0f
                    + StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }));
            // Used memory is total minus free, shown in megabytes like total.
            memory += (StringDecoder.decode(new byte[]{
            
            }, new byte[]{
            
            }) + (total - free) / 1024.0f / 1024.0f
                    + StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }));
            // Free memory is divided only once, so unlike the two figures before it, this one is
            // in kilobytes.
            memory += (StringDecoder.decode(new byte[]{
            
            }, new byte[]{
            
            }) + free / 1024.0f
                    + StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }));
            // Shifting right by 10 turns bytes into whole kilobytes and drops the remainder, so
            // 2000000 bytes gives 1953. maxMallocSize holds the allocated size.
            long mallocSize = (Debug.getNativeHeapSize() >> 10);
            long maxMallocSize = (Debug.getNativeHeapAllocatedSize() >> 10);
            long availableSize = (Debug.getNativeHeapFreeSize() >> 10);
            memory += (StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    })
                    + mallocSize
                    + StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    })
                    + maxMallocSize
                    + StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    })
                    + availableSize + StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }));
        }

        return memory;
    }


    /**
     * Returns at once for a null activity. Otherwise it makes up to four attempts: count is
     * pre-incremented and the loop stops at 5, so the body runs for counts 1 to 4. Each attempt
     * calls a public method with the window token and then sets a declared field to null.
     */
    public static void fixInputMethodLeak(Activity activity) {
        if (null == activity) {
            return;
        }
        int count = 0;
        while (++count != 5) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }));
                // continue still passes through the while test, so a null manager uses up one
                // attempt.
                if (null == inputMethodManager) {
                    continue;
                }
                Method method = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }), new Class[]{
                        IBinder.class
                });
                if (method != null) {
                    // getDecorView creates the decor view if the window has none yet, so the token
                    // comes from the activity's own window.
                    method.invoke(inputMethodManager, activity.getWindow().getDecorView().getWindowToken());
                }

                Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }));
                if (field == null) {
                    continue;
                }
                // setAccessible allows writing the field even if it is private. Setting it to null
                // on this manager drops the reference the field held.
                field.setAccessible(true);
                field.set(inputMethodManager, null);
                // Breaks only after both reflective steps succeed. An exception from either step
                // retries the whole sequence, so the method may be invoked again.
                break;
            } catch (Exception ignored) {
            }
        }
    }
}
