/*
 * Holds a PNG file's bytes, finds its PLTE palette chunk and lets callers read or rewrite palette
 * entries in place before building an Image. Each loader ends in setImageData, whose analyze call
 * records the palette's start, entry count and CRC position that the color methods rely on.
 * getImage rewrites the chunk CRC so the edited bytes decode, then drops the data, so another load
 * must come before any further color call.
 */
package kiwi.database.imagecontent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class PalettedImage  {
	private byte[] imgData;
	private int paletteColors;
	private int paletteOffset;
	private int CRCOffset;

	public  PalettedImage() {
	}
	
	public void  setImageData(byte[] data){
		imgData = data;
		analyze();
	}
	
	public void setImageSrc(String resource) {
		try 
		{
			InputStream inputStream = getClass().getResourceAsStream(resource);
			if(inputStream==null)
			{
				System.out.println(resource+"no find");
				return;
			}
			ByteArrayOutputStream boutput = new ByteArrayOutputStream();
			int input_value;
			
			while ((input_value = inputStream.read()) != -1) {
				boutput.write(input_value);
			}
			
			setImageData(boutput.toByteArray());
			inputStream.close();
			boutput.close();			
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
	}
	
	public void setImageSrc(String resource, int offset, byte data[]) {
		try 
		{
			InputStream inputStream = getClass().getResourceAsStream(resource);
			if(inputStream==null)
			{
				System.out.println(resource+"no find");
				return;
			}
			ByteArrayOutputStream boutput = new ByteArrayOutputStream();
			int input_value;
			while ((input_value = inputStream.read()) != -1) {
				boutput.write(input_value);
			}
			
			byte[] chImg = boutput.toByteArray();
			// 修改数据
			for (int i = 0; i < data.length; i++) {
				chImg[offset + i] = data[i];
			}
			
			setImageData(chImg);
			boutput.close();
			inputStream.close();	
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
	}
	
	/**
	 * Writes the patch into the caller's own array and keeps that array as the image data.
	 */
	public void setImageSrc(byte[] imgArray, int offset, byte data[]) {
		// 修改数据
		for (int i = 0; i < data.length; i++) {
			imgArray[offset + i] = data[i];
		}
		
		setImageData(imgArray);
	}

	
	public void setPalette(int[] colors) {
		if (colors == null) {
			throw new NullPointerException();
		}
		
		// One 0xRRGGBB value is needed per entry; the top byte of each is ignored.
		if (colors.length != paletteColors) {
			throw new IllegalArgumentException();
		}
		
		for (int i = 0, offset = paletteOffset; i < colors.length; i++) {
			imgData[offset++] = (byte)((colors[i] >> 0x10) & 0xFF);
			imgData[offset++] = (byte)((colors[i] >> 0x8) & 0xFF);
			imgData[offset++] = (byte)((colors[i]) & 0xFF);
		}
	}
	
	public int getColorCount() {
		return paletteColors;
	}
	
	/**
	 * offset is a raw byte offset into the image data, not a palette index, and is not
	 * bounds-checked.
	 */
	public void setColor(int offset,byte []data){
		for(int i=0;i<data.length;i++)
			imgData[offset+i] = data[i];
	}
	
	public void setColor(int index,int color) {
		if (index < 0 || index >= paletteColors) {
			throw new IllegalArgumentException();
		}
		
		// Each entry is three bytes, so index 2 starts at paletteOffset + 6, and 0xFF8040 is
		// stored as FF, 80, 40.
		int offset = paletteOffset + (index * 3);
		imgData[offset++] = (byte)((color >> 0x10) & 0xFF);
		imgData[offset++] = (byte)((color >> 0x8) & 0xFF);
		imgData[offset++] = (byte)((color) & 0xFF);
	}
	
	public void replaceColor(int oldColor,int newColor){
			
		byte oldred = (byte)((oldColor >> 0x10) & 0xFF);
		byte oldgreen = (byte)((oldColor >> 0x8) & 0xFF);
		byte oldblue = (byte)((oldColor) & 0xFF);
		
		byte newred = (byte)((newColor >> 0x10) & 0xFF);
		byte newgreen = (byte)((newColor >> 0x8) & 0xFF);
		byte newblue = (byte)((newColor) & 0xFF);
		
		// Only the first entry equal to oldColor is replaced; if none matches, nothing changes.
		for (int i = 0, offset = paletteOffset; i < paletteColors; i++, offset += 3) {
			if(oldred == imgData[offset] && oldgreen == imgData[offset + 1] && oldblue == imgData[offset + 2])
			{
				imgData[offset++] = newred;
				imgData[offset++] = newgreen;
				imgData[offset++] = newblue;
				break;
			}
			
		}
	}
	
	public int getColor(int index) {
		if (index < 0 || index >= paletteColors) {
			throw new IllegalArgumentException();
		}
		
		int offset = paletteOffset + (index * 3);
		return (((imgData[offset++] & 0xFF) << 0x10) |
			((imgData[offset++] & 0xFF) << 0x8) |
			((imgData[offset++] & 0xFF)));
	}

	public Image getImage() {
		CRCChecksum();
		Image img = Image.createImage(imgData, 0, imgData.length);
		imgData = null;
		return img;
	}
	
	private void analyze() {
		// Skip signature and search for PLTE chunk
		int offset = 8;
		while (imgData[offset+4] != 0x50 || imgData[offset+5] != 0x4C
			   || imgData[offset+6] != 0x54  || imgData[offset+7] != 0x45) {
			int chunkLength = readInt(offset);
			// A chunk is a 4-byte length, 4-byte type, data and 4-byte CRC, so a 13-byte chunk at
			// offset 8 moves the scan to 33.
			offset += ((chunkLength + 8) + 4);
			
		}
		
		int chunkLength = readInt(offset);
		// A chunk length of 48 gives 16 entries.
		paletteColors = chunkLength / 3;
		paletteOffset = offset + 8;
		CRCOffset = offset + 8 + chunkLength;
	}
	
	private int readInt(int offset) {
		return (((imgData[offset++] & 0xFF) << 0x18) | ((imgData[offset++] & 0xFF) << 0x10) |
					((imgData[offset++] & 0xFF) << 0x8) | ((imgData[offset++] & 0xFF)));
	}
	
	private void CRCChecksum() {
		// The CRC covers the chunk type plus palette data, starting 4 bytes before paletteOffset,
		// and is written big-endian.
		int crc = CRCUtil.checksum(imgData, paletteOffset - 4, 4 + (paletteColors * 3));
		imgData[CRCOffset] = (byte)((crc >> 0x18) & 0xFF);
		imgData[CRCOffset + 1] = (byte)((crc >> 0x10) & 0xFF);
		imgData[CRCOffset + 2] = (byte)((crc >> 0x8) & 0xFF);
		imgData[CRCOffset + 3] = (byte)(crc & 0xFF);
	}
	

}
