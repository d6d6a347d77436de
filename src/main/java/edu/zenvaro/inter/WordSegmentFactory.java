/*
 * Builds an HMMWordSegmentor, initializes it right away, and holds a static data folder path that
 * the model and user-dictionary loaders read.
 */
package edu.zenvaro.inter;

import edu.zenvaro.wordsegment.HMMWordSegmentor;

import java.io.File;

public class WordSegmentFactory 
{
	
	private static String dataPath = "data";
	private IWordSegmentor wordSegmentor;
	
	public WordSegmentFactory(String _datapath)
	{
		wordSegmentor = new HMMWordSegmentor();
		// The path is static, so constructing with a folder changes it for every reader; "data" is
		// appended to the given folder.
		dataPath = _datapath+File.separator+"data";
		init();
	}
	
	public WordSegmentFactory() 
	{
		wordSegmentor = new HMMWordSegmentor();
		init();
	}

	public IWordSegmentor getWordSegmentor() 
	{
		return wordSegmentor;		
	}
	
	public void setWordSegmentor(IWordSegmentor _wordSegmentor) 
	{
		wordSegmentor = _wordSegmentor;		
	}
	//进行分词的初始化工作
	public void init() 
	{
		getWordSegmentor().init();
	}
	
	public static void main(String[] args) 
	{
	}
	
	public static String getDataPath()
	{
		return dataPath;
	}

}
