/*
 * Streams bytes from a URI through the Android ContentResolver. open resolves an
 * AssetFileDescriptor, wraps its file descriptor in a FileInputStream, skips to the requested
 * position and computes bytesRemaining. read then drains the stream without going past that bound,
 * and close releases the stream and the descriptor. The opened flag and the base-class transfer
 * callbacks tie the three together: open reports the start, each read reports its byte count, and
 * close reports the end once per successful open.
 */
package ads.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentUriSource extends AbstractSource {
    public AssetFileDescriptor assetFileDescriptor;
    /**
     * Bytes still allowed to be read. A value of -1 means no known bound, which read treats as
     * unlimited, and 0 makes read report end of input.
     */
    public long bytesRemaining;
    public final ContentResolver contentResolver;
    public FileInputStream fileInputStream;
    /**
     * Set only after open succeeds, so close calls transferEnded once per successful open, even
     * when close runs twice or after a failed open.
     */
    public boolean opened;
    public Uri uri;

    public ContentUriSource(Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws SourceException {
        // A zero-length request returns 0 before the end-of-data check, so it never reports -1.
        if (length == 0) {
            return 0;
        }
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        try {
            // Clamps the request to the bound: with 100 bytes remaining and a 4096-byte request,
            // at most 100 are read. The cast cannot overflow because the minimum never exceeds
            // length.
            if (remaining != -1) {
                length = (int) Math.min(remaining, length);
            }
            FileInputStream fileInputStream = this.fileInputStream;
            int sdkVersion = PlatformUtil.sdkInt;
            int read = fileInputStream.read(buffer, offset, length);
            if (read == -1) {
                return -1;
            }
            long currentRemaining = this.bytesRemaining;
            // Only a known bound is decremented, so -1 stays unbounded across reads.
            if (currentRemaining != -1) {
                this.bytesRemaining = currentRemaining - read;
            }
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw new SourceException(e, 2000);
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void close() throws SourceException {
        this.uri = null;
        // Each resource is closed in its own finally layer, so the descriptor is still closed and
        // both fields are cleared even when closing the stream throws.
        try {
            FileInputStream fileInputStream = this.fileInputStream;
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException e) {
            throw new SourceException(e, 2000);
        } finally {
            this.fileInputStream = null;
            try {
                AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException descriptorException) {
                throw new SourceException(descriptorException, 2000);
            } finally {
                this.assetFileDescriptor = null;
                if (this.opened) {
                    this.opened = false;
                    transferEnded();
                }
            }
        }
    }

    @Override
    public final long open(SourceSpec dataSpec) throws SourceException {
        AssetFileDescriptor openAssetFileDescriptor;
        long available;
        Uri uri = dataSpec.uri;
        // The URI is recorded before anything can fail, so getUri reports it during open and after
        // open throws.
        this.uri = uri;
        transferInitializing(dataSpec);
        try {
            // A content URI is opened as a typed descriptor for any MIME type, with an extra
            // asking the provider for the media in its original format. Other schemes use a plain
            // read-only descriptor.
            if ("content".equals(dataSpec.uri.getScheme())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                openAssetFileDescriptor = this.contentResolver.openTypedAssetFileDescriptor(uri, "*/*", bundle);
            } else {
                openAssetFileDescriptor = this.contentResolver.openAssetFileDescriptor(uri, "r");
            }
            // Stored before the null check so that close can release whatever was obtained.
            this.assetFileDescriptor = openAssetFileDescriptor;
            if (openAssetFileDescriptor == null) {
                throw new SourceException(new IOException("Could not open file descriptor for: " + String.valueOf(uri)), 2000);
            }
            long length = openAssetFileDescriptor.getLength();
            FileInputStream fileInputStream = new FileInputStream(this.assetFileDescriptor.getFileDescriptor());
            this.fileInputStream = fileInputStream;
            // getLength returns -1 when the descriptor runs to the end of the file. Otherwise, a
            // start position beyond the declared length fails with code 2008.
            if (length == -1 || dataSpec.position <= length) {
                // The stream starts at the beginning of the underlying file, so skip past the descriptor's offset too.
                long skip = fileInputStream.skip(this.assetFileDescriptor.getStartOffset() + dataSpec.position) - this.assetFileDescriptor.getStartOffset();
                // Example: a start offset of 10 and a position of 5 skip 15 bytes, and 15 - 10 = 5
                // matches the position. Any shorter skip fails with code 2008.
                if (skip == dataSpec.position) {
                    if (length == -1) {
                        // With no declared length, the remainder is file size minus channel
                        // position, for example 1000 - 300 = 700. A size of 0 is treated as an
                        // unknown length.
                        FileChannel channel = this.fileInputStream.getChannel();
                        long size = channel.size();
                        if (size == 0) {
                            this.bytesRemaining = -1L;
                            available = -1L;
                        } else {
                            long position = size - channel.position();
                            this.bytesRemaining = position;
                            if (position < 0) {
                                throw new SourceException(null, 2008);
                            }
                            available = position;
                        }
                    } else {
                        // Example: a declared length of 500 after skipping 100 leaves 400 bytes.
                        available = length - skip;
                        this.bytesRemaining = available;
                        if (available < 0) {
                            throw new SourceException(null, 2008);
                        }
                    }
                    // A requested length caps the remainder: 400 available and 1000 requested
                    // gives 400. With an unknown remainder, the requested length is used as it is.
                    long requestedLength = dataSpec.length;
                    if (requestedLength != -1) {
                        if (available != -1) {
                            requestedLength = Math.min(available, requestedLength);
                        }
                        this.bytesRemaining = requestedLength;
                    }
                    this.opened = true;
                    transferStarted(dataSpec);
                    long specLength = dataSpec.length;
                    // Returns the requested length when one was given, else the computed
                    // remainder, which may be -1.
                    return specLength != -1 ? specLength : this.bytesRemaining;
                }
                throw new SourceException(null, 2008);
            }
            throw new SourceException(null, 2008);
        } catch (SourceException e) {
            throw e;
        } catch (IOException ioException) {
            throw new SourceException(ioException, ioException instanceof FileNotFoundException ? 2005 : 2000);
        }
    }
}
