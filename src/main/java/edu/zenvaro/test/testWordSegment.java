/*
 * Load test: after a ten-second pause, it submits 100 tasks to a cached thread pool. Each task has
 * its own factory and segmenter and prints the segmentation of one fixed string 100 times.
 */
package edu.zenvaro.test;

import edu.zenvaro.inter.IWordSegmentor;
import edu.zenvaro.inter.WordSegmentFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class testWordSegment implements Runnable
{
	
	
	private  IWordSegmentor iWordSegmentor = null;
	public testWordSegment()
	{
		
		WordSegmentFactory wordSegmentFactory = new WordSegmentFactory();
		// The factory constructor has already called init, so this is a second call on the same
		// segmenter.
		wordSegmentFactory.init();
		iWordSegmentor = wordSegmentFactory.getWordSegmentor();
	}

	@Override
	public void run() 
	{
		 for(int i = 0;i<100;i++)
		    	System.out.println(iWordSegmentor.WordSegment("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03be\ufffd\ufffd\u0439\u0638\ufffd\ufffd\ufffd\ufffd\ufffd12\ufffd\u0571\ufffd\u02be\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u077c\u0661\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2\ufffd\ufffd\ufffd\ufffd\u04aa\ufffd\ufffd\ufffd\ufffd\u00ff\ufffd\u0737\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\u4862\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u05b1\ufffd\u04f0\ufffd\ufffd\u0177\u017c\u0661\ufffd"));
	}
	
	public static void main(String[] args)
	{
		ExecutorService executorService = Executors.newCachedThreadPool();
		
		try 
		{
			Thread.sleep(10000);
		} 
		catch (InterruptedException e) 
		{
			
			e.printStackTrace();
		}
		for(int i =0 ;i<100;i++)
		{
		testWordSegment t = new testWordSegment();
		// Tasks run concurrently, one segmenter per task; after the loop, shutdown lets them
		// finish without main waiting for them.
		executorService.submit(t);
		}
		//任务完成后结束线程池
		executorService.shutdown();
		 
		    	
	}

}
