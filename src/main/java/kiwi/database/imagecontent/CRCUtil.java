package kiwi.database.imagecontent;

import java.util.zip.CRC32;

/**
 * PNG chunk CRC (CRC-32 over chunk type and data).
 */
public class CRCUtil {

	public static int checksum(byte[] data, int off, int len) {
		CRC32 crc = new CRC32();
		crc.update(data, off, len);
		// getValue holds 32 bits in a long, and the cast keeps all of them as a signed int.
		return (int) crc.getValue();
	}
}
