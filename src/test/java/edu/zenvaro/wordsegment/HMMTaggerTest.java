/*
 * Tags segmentor output with HMMTagger and compares the result string. In that string, each word
 * is followed by its tag and a space, and the unseen name gets /unknown.
 */
package edu.zenvaro.wordsegment;

import static org.junit.Assert.assertEquals;

import edu.zenvaro.inter.IWordSegmentor;
import edu.zenvaro.inter.WordSegmentFactory;

import org.junit.Test;

public class HMMTaggerTest
{
	private IWordSegmentor seg = new WordSegmentFactory().getWordSegmentor();
	
	private String tag(String text)
	{
		return HMMTagger.Tag(seg.WordSegment(text).split(" ")).result;
	}
	
	@Test
	public void testTag()
	{
		//发展有 /vn、/v 两个词性，按上下文选择
		assertEquals("航天/n 的/u 发展/vn ", tag("航天的发展"));
		assertEquals("经济/n 发展/v 很/d 快/a ", tag("经济发展很快"));
		assertEquals("张三/unknown 展示/v 舞蹈/n ", tag("张三展示舞蹈"));
	}
}
