package kiwi.database.imagecontent;

import java.io.DataInputStream;
import java.io.IOException;

public class FileCombo {
    public DataInputStream dis = null;
    /**
     * Header is a short count followed by (UTF name, int) pairs; when the name matches, the stream
     * is skipped forward by that int, so it is relative to the end of that entry, not to the file
     * start. If the name is absent, dis is left just after the header with nothing skipped.
     */
    public FileCombo(DataInputStream dis, String fileName) {
    	this.dis = dis;
    	try {
    		int fileCount = dis.readShort();
    		for (int i = 0; i < fileCount; i++) {
    			String filename = dis.readUTF();
    			int findex = dis.readInt();
    			if (filename.equals(fileName)) {
    				dis.skipBytes(findex);
    				break;
    			}
    		}
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }
    
    public void close()
    {
    	try {
            dis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
}
