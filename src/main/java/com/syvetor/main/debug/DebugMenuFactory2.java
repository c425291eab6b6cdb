/*
 * Builds the debug menu model. Each entry is a callback object that supplies titles, a current
 * value and a change handler, and buildDebugModel appends all of them to one DebugModel. Eight of
 * the ten entries persist input through ConfigStore, either directly or through writeConfigFile,
 * which also rewrites one line of a file under external storage and may fire an ApiClient request.
 * The environment and channel entries clear stored data through SpUtils.clear and show a toast.
 * Two seconds later, on MainHandler, they report the process kill to MobclickAgent and restart the
 * app through ProcessPhoenix, so the new setting is read by a fresh process.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.UserSession;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigStore;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.polestar.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.MainHandler;
import unnamed.ChannelProvider;
import unnamed.NetConstants;
import unnamed.CodeUtils;

/**
 * 调试弹窗构造器。
 */
public class DebugMenuFactory2 {

    /**
     * Every entry is built before the model is assembled. The activity is captured by the restart
     * handlers and used only after a delay, when a choice is made. Titles and the model itself use
     * the application context instead.
     */
    public static DebugModel buildDebugModel(Activity activity) {
        DebugModelItem envSwitchItem = buildEnvSwitchItem(activity);
        // Editable entry backed by one ConfigStore key. defaultValue reads the key, with null when
        // it is absent, and onChangeValue stores the typed text once it passes a numeric check.
        DebugModelItem contractIdItem = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return ConfigStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty input skips the check and is stored as is, so clearing the field blanks
                // the key. Non-empty input must parse as an int: "12" passes, while "12a" shows an
                // error toast and returns false, so nothing is saved.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        // The text is parsed only to validate it. The original string, not the
                        // parsed number, is what gets stored, so "007" keeps its leading zeros.
                        Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                ConfigStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

       // Three-way choice entry whose options carry 0, 1 and 2. The selection becomes a config
       // line through writeConfigFile, and the app then restarts.
       DebugModelItem channelTest = new DebugModelItemChangeFac().b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
           @Override
           public String changePageTitle() {
               return StringDecoder.decode(new byte[]{}, new byte[]{});
           }

           @Override
           public String defaultChange() {
                  // The lookup defaults to an empty string, so a missing key fails the substring
                  // tests and falls through to the final label.
                  String string = ConfigStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (string != null){
                    // The label comes from two nested substring tests on the stored value. If both
                    // match, the first label is returned; if only the outer test matches, the
                    // second; if neither, the fallback at the end.
                    if (string.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                        if (string.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }else {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    }
                }
               return StringDecoder.decode(new byte[]{}, new byte[]{});

           }

           @Override
           public List<ExpandItem<Integer>> defaultValue() {
               // Options are listed in display order, and their data values 0, 1 and 2 are the
               // cases switched on in onChangeValue.
               List<ExpandItem<Integer>> dataList = new ArrayList<>();
               dataList.add(new ExpandItem<Integer>() {
                   @Override
                   public String showTitle() {
                       return StringDecoder.decode(new byte[]{}, new byte[]{});
                   }

                   @Override
                   public Integer data() {
                       return 0;
                   }
               });
               dataList.add(new ExpandItem<Integer>() {
                   @Override
                   public String showTitle() {
                       return StringDecoder.decode(new byte[]{}, new byte[]{});
                   }

                   @Override
                   public Integer data() {
                       return 1;
                   }
               });
               dataList.add(new ExpandItem<Integer>() {
                   @Override
                   public String showTitle() {
                       return StringDecoder.decode(new byte[]{}, new byte[]{});
                   }

                   @Override
                   public Integer data() {
                       return 2;
                   }
               });
               return dataList;
           }

           @Override
           public void onChangeValue(Context context, ExpandItem<Integer> data) {
                 // Case 0 writes an empty value, which writeConfigFile turns into an entry with
                 // nothing after the prefix. Cases 1 and 2 append a decoded suffix to the device
                 // ID from DeviceInfo before writing.
                 switch (data.data()){
                         case 0 :{
                             writeConfigFile("");
                         }break;
                         case 1 :{
                             String deviceId = DeviceInfo.getDeviceId(context);
                             String replace = StringDecoder.decode(new byte[]{}, new byte[]{});
                             writeConfigFile(deviceId + replace);
                         }break;
                         case 2 :{
                             String deviceId = DeviceInfo.getDeviceId(context);
                             String replace = StringDecoder.decode(new byte[]{}, new byte[]{});
                             writeConfigFile(deviceId + replace);
                         }break;
                 }
                 // Stored data is cleared before the delayed restart, so the restarted process
                 // starts without the values written under the previous setting.
                 SpUtils.clear(activity);
                 ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
               // The 2000 ms delay keeps the toast visible before the process goes away.
               // MobclickAgent.onKillProcess runs before ProcessPhoenix.restart so that analytics
               // can record the exit first.
               MainHandler.postDelayed(() -> {
                   MobclickAgent.onKillProcess(activity.getApplicationContext());
                   ProcessPhoenix.restart(activity);
               }, 2000);
           }

           @Override
           public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
           }
       });


        // Edit entry prefilled with getSavedValue when the menu is built. Accepted input is handed
        // to saveValue.
        DebugModelItem savedValueItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getSavedValue(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Same rule as the entry above: empty text is saved as empty, and
                        // non-numeric text is refused with a toast and false.
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                ToastUtils.show(context,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            }
                        }
                        saveValue(value);
                        return true;
                    }
                }
        );
        // The channel is read once, at build time, and the three channel entries below use it as
        // their prefill.
        String channel = NetParams.getChannel(AppHelper.getApplication());
        // Shows the channel after CodeUtils.buildFullCode. On submit, the typed text goes to
        // CodeUtils.generateCode, and an empty result rejects the edit with a toast before
        // anything is written.
        DebugModelItem channelSwitchItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(CodeUtils.buildFullCode(channel),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        {
                            @Override
                            public boolean onChangeValue(Context context, String value) {
                                String cacheChannel = CodeUtils.generateCode(value);
                                if (TextUtils.isEmpty(cacheChannel)){
                                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return false;
                                }
                                // The generated code, not the typed text, is written to the config
                                // file. The same clear, toast and delayed restart sequence as the
                                // other channel entries follows.
                                writeConfigFile(cacheChannel);
                                SpUtils.clear(activity);
                                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                                MainHandler.postDelayed(() -> {
                                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                                    ProcessPhoenix.restart(activity);
                                }, 2000);

                                return false;
                            }
                        });

        // Prefilled with the raw channel. A submitted value equal to one decoded sentinel string
        // is written as empty; any other text is written verbatim, including empty input.
        DebugModelItem originChannelItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit
                (channel, StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                         StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        String writeValue = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? "" : value;
                        writeConfigFile(writeValue);
                        SpUtils.clear(activity);
                        ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        MainHandler.postDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.restart(activity);
                        }, 2000);
                        return false;
                    }
                }
                );

        DebugModelItem channelChangeTestItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit
                (channel, StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                         StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Three outcomes are possible. The sentinel string becomes empty; empty
                        // input becomes the current time in milliseconds as text, so each blank
                        // submit yields a distinct value; anything else is written as typed.
                        String testValue = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? "" :
                                TextUtils.isEmpty(value) ? String.valueOf(System.currentTimeMillis()) : value;

                        writeConfigFile(testValue);
                        SpUtils.clear(activity);
                        ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        MainHandler.postDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.restart(activity);
                        }, 2000);
                        return false;
                    }
                }
                );
        // Edit entry whose prefill comes from ChannelProvider rather than NetParams. It stores
        // into ConfigStore with a toast and does not restart.
        DebugModelItem appChannelItem = new DebugModelItemEditFac().b((new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            /**
             * @return 设置项的标题
             */
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            /**
             * @return 对话框的标题
             */
            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty input is refused by returning false. The sentinel string is stored as an
                // empty value instead, which lets the key be blanked even though a blank field is
                // not accepted.
                if (!TextUtils.isEmpty(value)) {
                    String readValue = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? "" : value;
                    ConfigStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), readValue);
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            /**
             * @return 提供显示的初始数据
             */
            @Override
            public String defaultValue() {
                return ChannelProvider.getChannel(AppHelper.getApplication());
            }
        }));

        // Integer setting held by AppSettings. defaultValue shows its current value as text
        // through string concatenation.
        DebugModelItem caijianTimeItem = new DebugModelItemEditFac().b((new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            /**
             * @return 设置项的标题
             */
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            /**
             * @return 对话框的标题
             */
            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            /**
             * 点击按钮时
             */
            @Override
            public boolean onChangeValue(Context context, String value) {

                // Only non-empty text that parses as an int is applied. For example, "30" sets 30,
                // "3.5" fails parseInt and shows an error toast, and empty input returns false
                // with no toast.
                if (!TextUtils.isEmpty(value)) {
                    int timeInfo;
                    try {
                        timeInfo = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        // Both toasts in this handler use the application context rather than the
                        // context passed in.
                        ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    AppSettings.getInstance().setValue(timeInfo);
                    ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            /**
             * @return 提供显示的初始数据
             */
            @Override
            public String defaultValue() {
                return AppSettings.getInstance().getValue() + "";
            }

            /**
             * @return 启动对话框中的按钮文字
             */
            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }));

        // Same validation as the entry above, but the number is kept in ConfigStore as a string.
        // defaultValue shows "0" when the key is absent.
        DebugModelItem yidongTimeItem = new DebugModelItemEditFac().b((new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            /**
             * @return 设置项的标题
             */
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            /**
             * @return 对话框的标题
             */
            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                if (!TextUtils.isEmpty(value)) {
                    int timeInfo;
                    try {
                        timeInfo = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    // Storing String.valueOf of the parsed int normalises the text, so "+5" is
                    // saved as "5" and "007" as "7".
                    ConfigStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(timeInfo));
                    ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            /**
             * @return 提供显示的初始数据
             */
            @Override
            public String defaultValue() {
                return ConfigStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
            }
        }));
        // An item built above appears in the returned model only if it is appended here.
        DebugModel debugModel = DebugModel.newDebugModel(AppHelper.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(envSwitchItem)
                .appendItem(contractIdItem)
                .appendItem(channelTest)
                .appendItem(savedValueItem)
                .appendItem(channelSwitchItem)
                .appendItem(originChannelItem)
                .appendItem(channelChangeTestItem)
                .appendItem(appChannelItem)
                .appendItem(caijianTimeItem)
                .appendItem(yidongTimeItem);
        return debugModel;
    }

    /**
     * Returns the stored text, or an empty string when the key has no value.
     */
    public static String getSavedValue() {
        return ConfigStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Writes the raw text, empty included, with no validation of its own. Validation is left to
     * the caller's onChangeValue.
     */
    private static void saveValue(String value) {
        ConfigStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 写文件操作
     */
    private static void writeConfigFile(String value) {
        // The value goes into ConfigStore before normalisation, so a sentinel value is recorded as
        // given while the file line gets an empty value.
        ConfigStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // Empty text and the decoded sentinel string both become "", so the line written below
        // ends right after the prefix and the decoded string.
        if (TextUtils.isEmpty(value) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            value = "";
        }

        File configFile = null;
        // Collects the lines to keep plus the new entry. The file is later rewritten in full from
        // this buffer.
        StringBuilder configValue = new StringBuilder();//文件内容
        /***SD卡目录**/
        String file = Environment.getExternalStorageDirectory().getPath() +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        // The path is the external storage root joined with a decoded relative path.
        configFile = new File(file);
        // A missing file is created together with its parent directories, and the buffer stays
        // empty, so the file ends up holding only the new line. An existing file is read so that
        // its other lines survive.
        if (!configFile.exists()) {
            File dir = configFile.getParentFile();
            dir.mkdirs();

            try {
                configFile.createNewFile();
            } catch (IOException e) {
            }
        } else {
            try (BufferedReader reader = new BufferedReader(new FileReader(configFile))) {
                String tmp = null;
                // Each line starting with the string from j.i() is dropped, so repeated writes
                // replace that line rather than piling up. For example, lines A, P1 and B become A
                // and B, and then the new P line is appended after them.
                while ((tmp = reader.readLine()) != null) {
                    //保留不以当前标识开头的行
                    if (!tmp.startsWith(com.polestar.core.adcore.core.j.i())) {
                        configValue.append(tmp).append("\n");
                    }
                }
            } catch (Exception ex) {
            }
        }

        // The new entry is the j.i() string, a decoded string and the value, written last with no
        // trailing newline.
        configValue.append(com.polestar.core.adcore.core.j.i()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value);


        // FileWriter with append set to false truncates the file, so it holds exactly the buffer
        // contents afterwards.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(configFile, false))) {
            writer.write(configValue.toString());
            writer.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // After the write, a ConfigStore value is read. If it is non-empty, it is parsed as an int
        // and passed to ApiClient.requestWithParam. Non-numeric text throws inside the try and is
        // only printed.
        String tmp = ConfigStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}),null);
        if (!TextUtils.isEmpty(tmp)){
            try {
                ApiClient.getInstance().requestWithParam(Integer.parseInt(tmp), null, null);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * 切换环境
     */
    public static DebugModelItem buildEnvSwitchItem(Activity activity) {
        // Four-option environment chooser. Its summary shows a label for the current environment
        // plus the raw value, and choosing a different option stores it through UserSession.setEnv
        // and restarts the app.
        return new DebugModelItemChangeFac().b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String changePageTitle() {//修改数据时弹窗文案
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                StringBuilder builder = new StringBuilder();
                // NetParams.getEnv(true) gives the current environment. It is compared with the
                // same values the options return as data, so the label matches the selected
                // option.
                String churl = NetParams.getEnv(true);
                if (NetConstants.PRIMARY_ENV.equals(churl)) {
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(churl)) {
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(churl)) {
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(churl)) {
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The raw environment always goes on its own line, so an unrecognised value is
                // still shown, just with an empty label line above it.
                builder.append("\n").append(churl);
                return builder.toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // The first option's data is NetConstants.PRIMARY_ENV and the other three are
                // decoded strings. These must equal the values compared in defaultChange for the
                // summary label to match.
                List<ExpandItem<String>> dataList = new ArrayList<>();
                dataList.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return NetConstants.PRIMARY_ENV;
                    }
                });
                dataList.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                dataList.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

                dataList.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                return dataList;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> data) {
                String value = data.data();
                //如果点击的是选定的就返回
                String churl = NetParams.getEnv(true);
                // Choosing the active environment returns early, with no clear and no restart.
                // equals is called on getEnv's result, so that result has to be non-null here.
                if (churl.equals(value)) {
                    return;
                }
                // The new environment is handed to UserSession before stored data is cleared and
                // the delayed restart is scheduled.
                UserSession.getInstance().setEnv(value);
                SpUtils.clear(activity);
                //吐司提示
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // Same 2000 ms delayed sequence as the channel entries:
                // MobclickAgent.onKillProcess first, then ProcessPhoenix.restart with the captured
                // activity.
                MainHandler.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restart(activity);
                }, 2000);
            }
        });
    }
}
