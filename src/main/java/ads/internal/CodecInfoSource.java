/*
 * Gives access to media codecs: a codec count, codec info by index, a per-format support check and
 * a software-only flag.
 */
package ads.internal;

import android.media.MediaCodecInfo;

public interface CodecInfoSource {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int i);

    boolean isFormatSupported(
            MediaCodecInfo.CodecCapabilities codecCapabilities, String str);

    boolean isSoftwareOnly();
}
