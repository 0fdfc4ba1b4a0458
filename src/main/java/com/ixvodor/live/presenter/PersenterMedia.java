package com.ixvodor.live.presenter;

import com.ixvodor.live.listener.UploadProgressListener;
import com.ixvodor.live.newtwork.OnSuccess;
import com.ixvodor.live.utils.SignOutUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传图片、视频（结果为 BaseMapInfo2）
 */
public class PersenterMedia {

    private static final MediaType IMAGE = MediaType.parse("image/*");
    private static final MediaType VIDEO = MediaType.parse("video/*");
    private static final MediaType TEXT = MediaType.parse("text/plain");

    public void uploadMultiImg(List<File> files, OnSuccess onSuccess) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File f : files) {
            // Every file reuses the field name file[], so the server receives them as one array;
            // an empty list sends only uid and token.
            parts.add(MultipartBody.Part.createFormData("file[]", f.getName(), RequestBody.create(IMAGE, f)));
        }
        onSuccess.sendHttp(onSuccess.getMyServer().uploadMultiImg(text(SignOutUtil.getUserId()), text(SignOutUtil.getToken()), parts), false);
    }

    public void uploadVideo(File file, OnSuccess onSuccess, UploadProgressListener listener) {
        RequestBody body = new ProgressRequestBody(RequestBody.create(VIDEO, file), listener);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        onSuccess.sendHttp(onSuccess.getMyServer().uploadVideo(text(SignOutUtil.getUserId()), text(SignOutUtil.getToken()), part), false);
    }

    private static RequestBody text(String s) {
        // A null value becomes an empty text part, so the form field is still present.
        return RequestBody.create(TEXT, s == null ? "" : s);
    }

    /** 写出请求体时报告已写字节数 */
    static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final UploadProgressListener listener;

        ProgressRequestBody(RequestBody delegate, UploadProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // For a file-backed body, the total is the file length, and it is read once before
            // writing starts.
            final long total = contentLength();
            // Wrapping the real sink lets every chunk pass through write, where the bytes are
            // counted before they move on.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // The listener gets cumulative values, for example 8192 then 16384 out of a
                    // total of 20000, so the caller can compute the percentage as written / total.
                    if (listener != null) listener.onUploadProgress(written, total);
                }
            });
            delegate.writeTo(counting);
            // Okio.buffer holds back a partly filled segment. Without the flush, the last bytes
            // would never reach the real sink, and the final progress report would never fire.
            counting.flush();
        }
    }
}
