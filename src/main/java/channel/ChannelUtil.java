/*
 * Reads the channel id from the channel string resource; the singleton keeps no state, so each
 * call reads the resource again.
 */
package channel;

import com.cl.test.util.ResourceUtils;
import com.shxs.bjkc.R;

/**
 * 渠道号：取自应用配置（res/values/config.xml 的 channel）
 */
public class ChannelUtil {
    private static final ChannelUtil INSTANCE = new ChannelUtil();

    public static ChannelUtil getInstance() {
        return INSTANCE;
    }

    public String getChannel() {
        return ResourceUtils.getStringResource(R.string.channel);
    }
}
