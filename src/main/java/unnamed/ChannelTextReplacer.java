/*
 * Substitutes a channel name and an app label into strings by regex replacement, and maps numeric
 * channel ids to fixed labels by range. getChannelName works out the name once from j.i() and
 * j.b().aj() and keeps it in cachedChannel. replaceTextInView and replaceChannelText both go
 * through getChannelName, so the first successful lookup fixes the name for the rest of the
 * process. replacePackageText caches the app label the same way in cachedPackageId.
 * mapChannelRange and isChannelInRange parse the channel id as an int and test it against closed
 * ranges.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.j;

/**
 * 替换渠道标识
 */
public class ChannelTextReplacer {
    /**
     * Public and non-final, so any code may overwrite it; getChannelName treats a null or empty
     * value as not yet resolved and looks the name up again.
     */
    public static String cachedChannel; // 保存渠道名称
    /**
     * Filled lazily by replacePackageText from the app label; while it is null or empty the label
     * is fetched again on each call.
     */
    private static String cachedPackageId; // 保存应用名称


    /**
     * Passed to replaceAll as a regular expression, not as literal text, so any metacharacters in
     * it act as regex syntax.
     */
    public static final String channelPattern = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Also a regular expression, matched by replacePackageText wherever the app label should go.
     */
    public static final String packagePattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Labels returned by mapChannelRange. Each name gives the lower bound of the id range it is
     * picked for, and textLowRange covers -1 to 1499. These fields are non-final and can be
     * reassigned at run time.
     */
    public static String text15100Range = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String text14000Range = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String text15000Range = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String textLowRange = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String text17400Range = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * <p>
     * 替换文本中的渠道标识
     * @param view 目标显示控件
     */
    public static void replaceTextInView(TextView view){
        long time = System.currentTimeMillis();
        if (view == null) {
            long elapsed = System.currentTimeMillis() - time;
            if(elapsed>1686621665074L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        CharSequence titleText = view.getText();
        // Only a plain String is rewritten. A Spanned or other CharSequence is left as it is, so
        // styled text is never changed here.
        if (titleText instanceof String){
            // The channel name is the replacement argument of replaceAll, so a '$' or '\' in it is
            // read as a group reference or an escape.
            view.setText(((String)titleText).replaceAll(channelPattern, getChannelName()));
        }

        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665074L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * 替换文本中的渠道名称写法
     * @param text 需要替换文本
     */
    public static String replaceChannelText(String text){
        long time = System.currentTimeMillis();
        // Null or empty input comes back unchanged, so a null argument yields null rather than an
        // empty string.
        if (android.text.TextUtils.isEmpty(text)){
            long elapsed = System.currentTimeMillis() - time;
            if(elapsed>1686621665074L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        String replaceText = text.replaceAll(channelPattern, getChannelName());
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665074L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceText;
    }

    /**
     * 取出渠道名称(第一次取出后会做缓存)
     * @return 渠道名称
     */
    public static String getChannelName(){
        long time = System.currentTimeMillis();
        // The cached name wins. Because it is written on the first full pass, later changes in
        // what j returns are not seen.
        if (!TextUtils.isEmpty(cachedChannel)) {
            String text = cachedChannel;
            long elapsed = System.currentTimeMillis() - time;
            if(elapsed>1686621665074L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }

        // The channel id is only compared against one fixed id below; the name itself comes from
        // aj() when that is non-empty.
        String channel = j.i();
        // 默认渠道名称
        String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String temp;
        // A null j.b() is handled like an empty aj() value, so the fallback rules below decide the
        // name.
        if (j.b() != null) {
            temp = j.b().aj();
        } else {
            temp = "";
        }
        // Precedence: a non-empty aj() value first, then a fixed alternative name when the channel
        // id equals one fixed id, and otherwise the default assigned above.
        if (!TextUtils.isEmpty(temp)) {
            channelName = temp;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The cache is also written when the default name was chosen, so the fallback is
        // remembered too.
        cachedChannel = channelName;

        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665074L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelName;
    }

    /**
     * 需要替换的应用名称
     * @param context 上下文
     * @param text 需要替换文本
     */
    public static String replacePackageText(Context context, String text){
        long time = System.currentTimeMillis();
        // A null context or an empty text returns the text unchanged, without filling the cache.
        if (context == null || android.text.TextUtils.isEmpty(text)){
            long elapsed = System.currentTimeMillis() - time;
            if(elapsed>1686621665074L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }

        //优先取出已保存的应用名称
        if(TextUtils.isEmpty(cachedPackageId)){
            // The label is looked up for this app's own package.
            cachedPackageId = AppUtils2.getAppLabel(context, context.getPackageName());
        }

        String replaceText = text.replaceAll(packagePattern, cachedPackageId);
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665074L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceText;
    }

    /**
     * <p>
     * 按渠道号所在区间映射出对应的渠道标识
     * @param channel 渠道号
     * @return 映射后的渠道标识，不在任何区间内时返回原值
     */
    public static String mapChannelRange(String channel) {
        long time = System.currentTimeMillis();
        String text = channel;

        // A null, empty or whitespace-only id skips parsing and is returned as given.
        if (!StringUtils.isTrimEmpty(channel)) {
            try{
                // parseInt does not accept surrounding spaces, so " 14001" throws
                // NumberFormatException. The exception is caught below, and the original string is
                // returned.
                int channelInt = Integer.parseInt(channel);
                // The ranges do not overlap, so the order of the tests does not change the result.
                // For example, "15050" fails 14000-14499, 15100-15999 and -1..1499, then matches
                // 15000-15099 and gives text15000Range. "16000" matches no range and comes back as
                // "16000".
                if (14000 <= channelInt && channelInt <= 14499){
                    text = text14000Range;
                } else if (15100 <= channelInt && channelInt <= 15999){
                    text = text15100Range;
                } else if (-1 <= channelInt && channelInt <= 1499){
                    text = textLowRange;
                } else if(15000 <= channelInt && channelInt <= 15099){
                    text = text15000Range;
                } else if(17400 <= channelInt && channelInt <= 17499){
                    text = text17400Range;//17400-17499
                }
            } catch (Exception ex){
                // Any exception is only printed, and text still holds the original id.
                ex.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665074L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * 判断当前渠道号是否在14000-14499区间内
     * @return 渠道号在区间内返回true，无法解析时返回false
     */
    public static boolean isChannelInRange(){
        long time = System.currentTimeMillis();
        int channelValue;
        try{
            // Integer.valueOf throws NumberFormatException for a null or non-numeric id, so both
            // cases return false.
            channelValue = Integer.valueOf(j.i());
        }catch (NumberFormatException ex){
            long elapsed = System.currentTimeMillis() - time;
            if(elapsed>1686621665074L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The same closed range as text14000Range in mapChannelRange: 14499 gives true and 14500
        // gives false.
        boolean result = 14000 <= channelValue && channelValue <= 14499;
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665074L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
