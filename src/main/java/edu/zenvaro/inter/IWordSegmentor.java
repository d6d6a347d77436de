/*
 * Contract for a segmenter: call init first, then split strings or whole files into words.
 */
package edu.zenvaro.inter;

public interface IWordSegmentor 
{
	public void init();
	//对字符串进行分词
	String WordSegment(String input);  
	//对文件进行分词，分词结果写入到destfile文件中
	boolean WordSegmentFile(String srcfile, String destfile);  
}
