/*
 * Fetches HTTP content either as text or into a file on external storage. downFile skips the
 * request when the file already exists. Otherwise it opens the stream with getInputStreamFromURL,
 * which records the content length in allSize, hands that length to FileUtils for progress
 * reporting, and writes the file. On success it posts a PlayEvent to the AppService bus.
 */
package com.milavan.driving.util;

import com.milavan.driving.core.AppService;
import com.milavan.driving.event.PlayEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {

	private URL url=null;
	private long allSize=0;
	public String download(String urlstr){
		StringBuffer sb=new StringBuffer();
		String line=null;
		BufferedReader bufferedReader=null;
		try {
		     url=new URL(urlstr);
			 HttpURLConnection urlConn=(HttpURLConnection) url.openConnection();	
			 bufferedReader=new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
			 // readLine strips line terminators, so lines are joined without separators. On any
			 // error the text read so far, possibly empty, is returned.
			 while((line=bufferedReader.readLine())!=null){
			 sb.append(line);	 
			 }	
		 }
		 catch(Exception e){
			 e.printStackTrace();
		 }
		 finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();	 
	}
	
	/**
	 * 返回值：-1，下载失败
	 * 		  0，下载成功
	 * 		  1，文件已存在
	 */
	public int downFile(String urlstr,String path,String fileName){
		InputStream inputStream=null;
	
		try {
			FileUtils fileUtils=new FileUtils();
			
			// An existing file returns 1 at once, with no request and no PlayEvent.
			if(fileUtils.isFileExist(path+fileName)){
				return 1;
			}else{
				inputStream=getInputStreamFromURL(urlstr);
				if(inputStream==null){
					return -1;
				}
				// allSize was just set by getInputStreamFromURL, so that call must come first.
				// HttpURLConnection reports -1 when the server sends no length.
				fileUtils.setAllSize(allSize);
				File resultFile=fileUtils.write2SDFromInput(path,fileName,inputStream);
				
				if(resultFile==null){
					return -1;
				}
			}
		 }
		 catch(Exception e){
			e.printStackTrace();
			return -1;
		 }
		finally{
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		PlayEvent event = new PlayEvent();
		AppService.getsBus().post(event);
		return 0; 
	}
	
	public InputStream getInputStreamFromURL(String urlstr){
		HttpURLConnection urlConn=null;
		InputStream inputStream=null;
	    try {
		    url=new URL(urlstr);
			urlConn=(HttpURLConnection) url.openConnection();	
			allSize=urlConn.getContentLength();
			inputStream=urlConn.getInputStream();
		 }
		 catch(MalformedURLException e){
			e.printStackTrace();
		 }	
		 catch(IOException e){
			e.printStackTrace();
		 }
		return inputStream;
	}
	
}
