/*
 * Exposes the platform MediaCodecList through CodecInfoSource: codec count and indexed lookup go
 * straight to the static platform calls, support holds only for video/avc, and software-only is
 * always false.
 */
package ads.internal;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class MediaCodecListAdapter implements CodecInfoSource {
    @Override // ads.internal.CodecInfoSource
    public final MediaCodecInfo getCodecInfo(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override // ads.internal.CodecInfoSource
    public final boolean isFormatSupported(MediaCodecInfo.CodecCapabilities codecCapabilities, String mimeType) {
        // The capabilities argument is ignored.
        return "video/avc".equals(mimeType);
    }

    @Override // ads.internal.CodecInfoSource
    public final boolean isSoftwareOnly() {
        return false;
    }

    @Override // ads.internal.CodecInfoSource
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }
}
