/*
 * Compresses a file with gzip, decompresses a gzip file, or decompresses any gzip stream into a
 * file. Each copies through a 1024-byte buffer until read returns -1, then flushes and closes what
 * it opened in finally. Exceptions are only printed, so a caller cannot tell whether the target
 * file was fully written.
 */
package com.dalvatra.h_car.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

	/**
	 * 普通文件压缩
	 * @param sourceFile 输入文件
	 * @param targetFile 输出文件
	 */
	public static void gzipFile(File sourceFile, File targetFile) {
		FileInputStream in = null;
		GZIPOutputStream out = null;
		try {
			in = new FileInputStream(sourceFile);
			// Closing the GZIPOutputStream is what writes the gzip trailer, so the target is
			// complete only after the finally block, not after flush.
			out = new GZIPOutputStream(new FileOutputStream(targetFile));
			int len = -1;
			byte[] buffer = new byte[1024];
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 普通文件的解压
	 * @param sourceFile 压缩文件
	 * @param targetFile 输出文件
	 */
	public static void gunzipFile(File sourceFile, File targetFile) {
		FileInputStream fileIn = null;
		GZIPInputStream in = null;
		FileOutputStream out = null;
		try {
			fileIn = new FileInputStream(sourceFile);
			in = new GZIPInputStream(fileIn);
			out = new FileOutputStream(targetFile);
			int length = -1;
			byte[] b = new byte[1024];
			while ((length = in.read(b)) != -1) {
				out.write(b, 0, length);
			}
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				// Closing in also closes fileIn beneath it, so the later fileIn.close() finds an
				// already closed stream.
				if (in != null) {
					in.close();
				}
				if (fileIn != null) {
					fileIn.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
				
		}
	}
	
	/**
	 * 流的解压缩，本质上是读取流，然后输出到文件 
	 * @param in 文件输入流
	 * @param targetFile 输出文件
	 */
	public static void gunzipStream(InputStream in, File targetFile){
		int len = -1;
		GZIPInputStream gin = null;
		OutputStream out = null;
		try {
			gin = new GZIPInputStream(in);
			out = new FileOutputStream(targetFile);
			byte[] b = new byte[1024];
			while((len = gin.read(b))!=-1){
				out.write(b, 0, len);
			}
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				// Closing gin also closes the caller's stream, so in cannot be read after this
				// call.
				if (gin != null) {
					gin.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
}
