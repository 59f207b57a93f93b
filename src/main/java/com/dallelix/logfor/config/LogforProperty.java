/*
 * Loads logfor.properties from the classpath once, when the class is first used, and exposes its
 * settings through getters. A missing key gives null, which fails split or parseInt, and init
 * rethrows that failure as IllegalArgumentException. write sends an object to the log4j logger
 * named by the queue name.
 */
package com.dallelix.logfor.config;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Properties;

import org.apache.log4j.Logger;

public class LogforProperty {
	//配置文件载入设置
	private Properties props = new Properties();
	//申明配置常量属性
	private String rules;
	private String dir;
	private String[] logs;
	private int count;
	private int phases;
	private String[] vlogs;
	private int vcount;
	private int vphases;
	//装载对象
	private static final LogforProperty logforProperty = new LogforProperty();
	
	private LogforProperty(){
		try(InputStream in = this.getClass().getClassLoader().getResourceAsStream("logfor.properties")){
			// A missing file fails the load, and a bad setting fails init; either stops Logfor's start.
			props.load(in);
		}catch(Exception e){
			System.out.println("没有找到要加载的配置文件");
			throw new IllegalStateException(e);
		}
		//初始化参数
		init();
	}
	
	private void init(){
		try{
			//记录其他日志
			rules = getValue("logfor.jerry.w.rules");
			dir = getValue("logfor.jerry.w.dir");
			// The value is a comma-separated list of name%capacity entries, which Logfor.init
			// trims and splits further.
			logs = getValue("logfor.jerry.w.logs").split(",");
			count = Integer.parseInt(getValue("logfor.jerry.w.count"));
			phases = Integer.parseInt(getValue("logfor.jerry.w.phases"));
			
			//监控日志
			vlogs = getValue("logfor.jerry.vw.logs").split(",");
			vcount = Integer.parseInt(getValue("logfor.jerry.vw.count"));
			vphases = Integer.parseInt(getValue("logfor.jerry.vw.phases"));
			
		}catch(Exception e){
			throw new IllegalArgumentException("配置文件参数有误", e);
		}
	}
	
	private String getValue(String key){
		return props.getProperty(key);
	}
	
	/**
	 * rules has the form text%pattern, where the text joins the name to the current time formatted
	 * with the SimpleDateFormat pattern. With name app and rules _%yyyyMMdd, the result is app_
	 * followed by the eight-digit date.
	 */
	private String getFileName(String name){
		String[] rule = rules.split("%");
		SimpleDateFormat sdf = new SimpleDateFormat(rule[1]);
		return name+rule[0]+sdf.format(System.currentTimeMillis());
	}
	private String getFilePath(String name){
		String path = null;
		
		try{
			File file = new File(dir);
			if(!file.exists()){
				file.mkdirs();
			}
			
			// No separator is inserted here, so dir must already end with one. Any exception
			// leaves path null.
			path = dir+getFileName(name);
		}catch(Exception e){
			e.printStackTrace();
		}
		return path;
	}
	
	public void write(String name, Object task){
		try{
			Logger log = Logger.getLogger(name);
			log.info(task);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static LogforProperty getLogforProperty() {
		return logforProperty;
	}
	public String getRules() {
		return rules;
	}
	public String getDir() {
		return dir;
	}
	public String[] getLogs() {
		return logs;
	}
	public int getCount() {
		return count;
	}
	public int getPhases() {
		return phases;
	}
	public String[] getVlogs() {
		return vlogs;
	}
	public int getVcount() {
		return vcount;
	}
	public int getVphases() {
		return vphases;
	}
	
	
}
