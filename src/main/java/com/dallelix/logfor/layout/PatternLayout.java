package com.dallelix.logfor.layout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 采用native流写文件，针对大数量写入可以采用nio写入方式
 */
public class PatternLayout {
	public static void writeFile(Object task, String path) throws Exception{
		File file = new File(path);
		FileOutputStream fos = new FileOutputStream(file, true);
		// Appends CRLF and encodes with the platform default charset.
		try{
			fos.write((task+"\r\n").getBytes());
			fos.flush();
		}finally{
			fos.close();
		}
	}
}
