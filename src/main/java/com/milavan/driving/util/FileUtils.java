/*
 * Writes downloaded data into a folder on external storage and reports progress while copying. A
 * caller sets the expected total with setAllSize and then calls write2SDFromInput. That method
 * creates the directory and file under SDPATH, copies the stream in 4096-byte chunks, and posts a
 * ProgressEvent to the AppService bus after each chunk.
 */
package com.milavan.driving.util;

import android.os.Environment;

import com.milavan.driving.core.AppService;
import com.milavan.driving.event.ProgressEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	/**
	 * Running byte count over all writes made by this instance. It is never reset, so a second
	 * write on the same instance reports progress that continues from the first.
	 */
	private long downLoadFileSize = 0L;
	private long allSize = 0L;

	private int FILESIZE = 4096;
	private String SDPATH;

	public void setAllSize(long allSize) {
		this.allSize = allSize;
	}

	public String getSDPATH() {
		return SDPATH;
	}

	public FileUtils() {
		SDPATH = Environment.getExternalStorageDirectory() +"/jialian/";
	}

	/**
	 * 在SD卡上创建文件
	 */
	public File createSDFile(String fileName) throws IOException {
		File file = new File(SDPATH + fileName);
		file.createNewFile();
		return file;
	}

	/**
	 * 在SD卡上创建目录
	 */
	public File createSDDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		dir.mkdirs();
		return dir;
	}

	/**
	 * 判断SD卡上的文件是否存在
	 */
	public boolean isFileExist(String fileName) {
		File file = new File(SDPATH + fileName);
		return file.exists();
	}

	/**
	 * 将一个InputStream里面的数据写入到SD卡中
	 */
	public File write2SDFromInput(String path, String fileName,
			InputStream input) {
		File file = null;
		OutputStream output = null;
		try {
			createSDDir(path);
			file = createSDFile(path + fileName);
			output = new FileOutputStream(file);
			byte buffer[] = new byte[FILESIZE];
			int len = 0;
			while (true) {
				len = input.read(buffer);
				// read returns -1 at end of stream; a zero-length read also ends the copy.
				if (len <= 0) {
					break;
				}
				output.write(buffer, 0, len);

				downLoadFileSize = downLoadFileSize + len;
				ProgressEvent e = new ProgressEvent();
				e.setAllSize(allSize);
				e.setDownLoadSize(downLoadFileSize);
				AppService.getsBus().post(e);
			}
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
			if (file != null) {
				file.delete();
				file = null;
			}
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return file;

	}

}
