package net.daum.mobilead.protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

// 다운로드한 광고 이미지.
public class ImageData {

	private byte[] data = null;
	private String mime = null;

	// size < 0: 길이를 모르면 (chunked) 끝까지 읽는다
	public void setData(InputStream is, int size) throws IOException {
		if (size < 0) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = is.read(chunk)) > 0; ) out.write(chunk, 0, n);
			data = out.toByteArray();
			return;
		}
		byte[] buf = new byte[size];
		int read = 0;
		while (read < size) {
			int n = is.read(buf, read, size - read);
			if (n < 0) {
				throw new IOException("image is shorter than Content-Length");
			}
			read += n;
		}
		data = buf;
	}

	public byte[] getData() {
		return data;
	}

	public void setMime(String mime) {
		this.mime = mime;
	}
}
