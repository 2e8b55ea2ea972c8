package com.ixrovia.Command;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Collects the bytes of a connection into messages
 * &lt;DHCC_SIMPLE&gt;&lt;TYPE&gt;t&lt;/TYPE&gt;&lt;ACTION&gt;a&lt;/ACTION&gt;&lt;CONTENT&gt;c&lt;/CONTENT&gt;&lt;/DHCC_SIMPLE&gt;.
 * A message may come split over reads, or several in one read; bytes outside a message are skipped.
 */
public class StreamParser {
	private static final byte[] START = "<DHCC_SIMPLE>".getBytes(StandardCharsets.UTF_8);
	private static final byte[] END = "</DHCC_SIMPLE>".getBytes(StandardCharsets.UTF_8);

	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
	private CmdExecutor listener;

	public void setListener(CmdExecutor listener) {
		this.listener = listener;
	}

	public synchronized void feed(byte[] buffer, int length) {
		pending.write(buffer, 0, length);
		byte[] bytes = pending.toByteArray();
		int pos = 0;
		while (true) {
			int start = indexOf(bytes, START, pos);
			if (start < 0) {
				// keep what may be the first part of a start tag
				pos = Math.max(pos, bytes.length - START.length + 1);
				break;
			}
			int end = indexOf(bytes, END, start);
			if (end < 0) {
				pos = start;
				break;
			}
			pos = end + END.length;
			if (listener != null) {
				listener.execute(parse(Arrays.copyOfRange(bytes, start, pos)));
			}
		}
		pending.reset();
		pending.write(bytes, pos, bytes.length - pos);
	}

	public synchronized void reset() {
		pending.reset();
	}

	private static CmdMessage parse(byte[] msg) {
		return new CmdMessage(value(msg, "TYPE"), value(msg, "ACTION"), value(msg, "CONTENT"), msg,
				valueStart(msg, "CONTENT"));
	}

	private static int valueStart(byte[] msg, String tag) {
		int i = indexOf(msg, ("<" + tag + ">").getBytes(StandardCharsets.UTF_8), 0);
		return i < 0 ? -1 : i + tag.length() + 2;
	}

	private static String value(byte[] msg, String tag) {
		int start = valueStart(msg, tag);
		int end = start < 0 ? -1 : indexOf(msg, ("</" + tag + ">").getBytes(StandardCharsets.UTF_8), start);
		return end < 0 ? "" : new String(msg, start, end - start, StandardCharsets.UTF_8);
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j]) {
				j++;
			}
			if (j == pattern.length) {
				return i;
			}
		}
		return -1;
	}
}
