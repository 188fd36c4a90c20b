/*
 * Helpers for the network frame format. markHost stamps a host in HostTimeoutCache, so filterHosts
 * leaves it out for expireMillis. encodeMessage packs a protobuf message's full class name and
 * body with a checksum. decodeMessage splits a decrypted frame into that name and body. readFrame
 * reads one length-prefixed frame from a stream.
 */
package net2;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.im.base.model.struct.JavaStruct;
import com.obratec.ting.android.im.base.model.struct.StructException;
import com.obratec.ting.android.im.base.utils.CalChecksumInfo;
import com.obratec.ting.android.im.base.utils.EncodedMessageInfo;
import com.obratec.ting.android.xmutil.Logger;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.Adler32;

public class MessageCodec {

    public static void markHost(String ip) {
        if (TextUtils.isEmpty(ip))
            return;
        HostTimeoutCache.getInstance().hostTimes.put(ip, System.currentTimeMillis());
    }
	
	/**
	 * The Adler32 checksum covers the packed CalChecksumInfo built from the same name and body,
	 * not the final packed bytes. A StructException returns null rather than throwing.
	 */
	public static byte[] encodeMessage(Message message) throws IOException {
		String fullMessageName = message.getClass().getPackage().getName() + "."
				+ message.getClass().getSimpleName();
		byte[] body = message.encode();
		
		try {
			EncodedMessageInfo pack = new EncodedMessageInfo(fullMessageName, body);
			CalChecksumInfo cal = new CalChecksumInfo(fullMessageName, body);
			Adler32 adler32 = new Adler32();
			adler32.update(JavaStruct.pack(cal));
			long checksum = adler32.getValue();	
			// Stored big-endian in 4 bytes, e.g. checksum 0x01020304 gives {1, 2, 3, 4}.
			pack.checksum = new byte[]{(byte) ((checksum >> 24) & 0xff),
					(byte) ((checksum >> 16) & 0xff), (byte) ((checksum >> 8) & 0xff),
					(byte) (checksum & 0xff) };
			return JavaStruct.pack(pack);
		} catch (StructException e) {
			e.printStackTrace();
            return null;
		}
	}
	
	public static ByteDataMessage decodeMessage(byte[] decryData){
		// 取出包头长度，从客户端我们加密的时候从下图第4字节开始保存
		/*
		 * |-4bytes-|-4bytes-|-----------|------| |PackLen |HeadLen |ProtoBuffHead|MessageBody
		 * | |dataLen |len |Head |Body |
		 *
		 */
		if (decryData == null || decryData.length < 12) {
			// 12 bytes is the two 4-byte length fields plus the 4 trailing bytes that are never
			// copied into the body.
			return null;
		}
		ByteBuffer headLenBb = ByteBuffer.allocate(4);
		for (int i = 0; i < 4; i++) {
			headLenBb.put(decryData[i + 4]);
		}

		// 取出协议按包头的字节数组
		int headLen = ByteBuffer.wrap(headLenBb.array()).getInt();
		// The head must fit between the 8-byte prefix and the 4 trailing bytes. Example: 30-byte
		// frame, headLen 10: name from bytes 8..17, body 30-8-4-10 = 8 bytes from 18..25, and
		// 26..29 are left out.
		if (headLen < 0 || headLen > decryData.length - 8 - 4) {
			return null;
		}
		ByteBuffer headbuffer = ByteBuffer.allocate(headLen);
		for (int i = 0; i < headLen; i++) {
			headbuffer.put(decryData[i + 8]);
		}

		// 协议名
		String protoName = new String(headbuffer.array()).trim();
		int bodyLenth = decryData.length - 8 - 4 - headLen;
		
		// 协议正文字节数组
		ByteBuffer body = ByteBuffer.allocate(bodyLenth);
		for (int i = 0; i < bodyLenth; i++) {
			body.put(decryData[8 + headLen + i]);
		}
		byte[] resultBody = body.array();
		
		return new ByteDataMessage(protoName, resultBody);
	}
	
	public static byte[] readFrame(DataInputStream in) throws IOException {
		int len;
		do {
			// readInt throws EOFException at the end of the stream; zero lengths are skipped and
			// the next length is read.
			len = in.readInt();
			if (len < 0) {
				Logger.d("readResponse2", "Read length is -1, end of stream");
				throw new IOException();
			}
		} while (len == 0);

		// Frames over 5 MiB (5,242,880 bytes) are rejected before allocating.
		if (len > 1024 * 1024 * 5) {
			throw new IOException();
		}
		// The first 4 bytes stay zero and the payload starts at index 4, the same offset
		// decodeMessage reads the head length from.
		byte[] packageBuff = new byte[len + 4];
		in.readFully(packageBuff, 4, len);

		return packageBuff;
	}
}
