/*
 * Adapts HMMDivider to IWordSegmentor: text goes through Divide with false, init runs HMMDivider's
 * setup, and file segmentation keeps the source file's detected charset.
 */
package edu.zenvaro.wordsegment;

import edu.zenvaro.inter.IWordSegmentor;

public class HMMWordSegmentor implements IWordSegmentor
{
	private HMMDivider divider = new HMMDivider();
	
	@Override
	public String WordSegment(String text)
	{
		try
		{
			return divider.Divide(text, false);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Any exception from Divide is printed and turned into null, which WordSegmentFile passes
		// on to writeFile.
		return null;
	}

	@Override
	public boolean WordSegmentFile(String srcFile, String destFile)
	{
		String encoding = Utility.detectCharSet(srcFile);
		String content = PreProcessor.readFile(srcFile);
		if (content == null) return false;
		content = WordSegment(content);
		return PreProcessor.writeFile(destFile, encoding, content);
	}

	public static void main(String[] args)
	{
		IWordSegmentor seg = new HMMWordSegmentor();
    	String segText = seg.WordSegment("航天的发展与空间探索基于性能的导航 hello world");
    	System.out.println(segText);
	
	}
	
	@Override
	public void init()
	{
		HMMDivider.init();
	}
	
}
