/*
 * Buffers messages in named bounded queues and drains them on pooled threads into log4j loggers of
 * the same name. The single instance is built when the class loads, and its constructor fills one
 * shared queue map from the vw and then the w settings of LogforProperty. info enqueues a message
 * by name, and the worker that owns that name passes it to LogforProperty.write.
 */
package com.dallelix.logfor;

import com.dallelix.logfor.config.LogforProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Logfor {

	private Map<String, BlockingQueue<Object>> queueMap = new ConcurrentHashMap<String, BlockingQueue<Object>>();
	private LogforProperty logforProperty;
	ExecutorService service = Executors.newCachedThreadPool();
	private static final Logfor logfor = new Logfor();
	
	private Logfor(){
		//初始化配置文件
		logforProperty = LogforProperty.getLogforProperty();
		//初始化vlogs
		init(logforProperty.getVlogs(), logforProperty.getVcount(), logforProperty.getVphases());
		init(logforProperty.getLogs(), logforProperty.getCount(), logforProperty.getPhases());
	}

	public static void main(String[] args){
		logfor.info("sdsdsdhjsdjsdsd", "netbar_usb");
	}

	/**
	 * Entries have the form name%capacity, and the names are cut into groups of phase, each served
	 * by one worker. Five names a to e with phase 2 give the groups [a,b], [c,d] and [e], so three
	 * threads start. A phase of zero throws ArithmeticException at i%phase.
	 */
	private void init(String[] logs, int count, int phase){
		List<String[]> logList = new ArrayList<String[]>();
		int total = logs.length;
		String[] logkey = new String[phase];
		for(int i=0,j=0;i<total;i++){
			String[] log = logs[i].trim().split("%");
			//根据输入圈定
			queueMap.put(log[0], new ArrayBlockingQueue<Object>(Integer.parseInt(log[1])));
			if(i%phase<phase-1){
				logkey[j++]=log[0];
			}else{
				logkey[j] = log[0];
				logList.add(logkey);
				j=0;logkey = new String[phase];
			}
			//处理余下
			if(i == total-1 && total%phase>0){
				String[] logkeytemp = new String[total%phase];
				for(int k=0;k<total%phase;k++){
					logkeytemp[k] = logkey[k];
				}
				logList.add(logkeytemp);
			}
		}

		//按计算启动线程
		for(int i=0;i<logList.size();i++){
			service.execute(new LogMonitoring(logforProperty, queueMap, logList.get(i)));
		}

	}

	public void info(String info, String name){
		// offer drops the message when the queue is full. An unknown name gives null here and
		// throws NullPointerException.
		queueMap.get(name).offer(info);
	}
	class LogMonitoring implements Runnable{
		private LogforProperty logforProperty;
		private Map<String, BlockingQueue<Object>> queueMap;
		private String[] logs;
		public LogMonitoring(LogforProperty logforProperty, Map<String, BlockingQueue<Object>> queueMap, String[] logs){
			this.logforProperty = logforProperty;
			this.queueMap = queueMap;
			this.logs = logs;
		}
		@Override
		public void run() {
			try {
				System.out.println(Thread.currentThread().getName()+"线程被启用了...");
				//循环获取队列中的数据并写入日志
				while(true){
					for(int i=0;i<logs.length;i++){
						String logKey = logs[i];
						BlockingQueue<Object> queue = queueMap.get(logKey);
						// Checking size first keeps take from blocking, so an empty queue cannot
						// stall the other names in the group. Each empty queue costs a 10 ms
						// sleep.
						if(queue != null && queue.size()>0){
							Object object = queue.take();
							logforProperty.write(logKey, object);
						}else{
							Thread.sleep(10);
						}
					}

					Thread.yield();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	public static Logfor getLogfor() {
		return logfor;
	}
	
	
}
