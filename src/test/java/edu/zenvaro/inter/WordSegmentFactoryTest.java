package edu.zenvaro.inter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WordSegmentFactoryTest
{
	private IWordSegmentor seg = new WordSegmentFactory().getWordSegmentor();
	
	@Test
	public void testWordSegment()
	{
		//表演 系 按用户词典合并，非汉字原样保留
		assertEquals("考生 展示 舞蹈 ， 面试 表演系 2026 ok", seg.WordSegment("考生展示舞蹈，面试表演系 2026 ok"));
	}
}
