/*
 * Exercises HMMDivider directly. The tests cover segmenting by word-pair cost, segmenting a file
 * line by line into a file or a returned string, segmenting text with punctuation through
 * DivideEx, and stripping part-of-speech tags from corpus lines.
 */
package edu.zenvaro.wordsegment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HMMDividerTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private HMMDivider div = new HMMDivider();
	
	@Test
	public void testWordPairCost()
	{
		//语料中见过 在 场、场 外，而非 在 场外：按词对代价而非最少词数
		assertEquals("考生 在 场 外 等候", div.Divide("考生在场外等候", false));
	}
	
	@Test
	public void testDivideFile() throws Exception
	{
		//GBK源文件，逐行分词，UTF-8输出
		File src = tmp.newFile("src.txt"), dest = new File(tmp.getRoot(), "dest.txt");
		Files.write(src.toPath(), "考生展示舞蹈\n经济发展很快".getBytes("GBK"));
		assertTrue(div.DivideFile(src.getPath(), dest.getPath(), false));
		// Written output ends every line, including the last, with CRLF.
		assertEquals("考生 展示 舞蹈\r\n经济 发展 很 快\r\n", new String(Files.readAllBytes(dest.toPath()), "UTF-8"));
		// The returned string joins lines with CRLF but has no trailing one.
		assertEquals("考生 展示 舞蹈\r\n经济 发展 很 快", div.DivideFile(src.getPath(), false));
		assertFalse(div.DivideFile(new File(tmp.getRoot(), "none.txt").getPath(), dest.getPath(), false));
	}
	
	@Test
	public void testDivideEx()
	{
		// Punctuation comes out as its own token between words.
		assertEquals("考生 展示 舞蹈 ， 经济 发展 很 快 。", div.DivideEx("考生展示舞蹈，经济发展很快。", false));
	}
	
	@Test
	public void testReadWords()
	{
		// Only the last slash-tag of each token is removed, so a/b/n keeps a/b, and the double
		// space collapses to one.
		assertEquals("a/b c d", HMMDivider.readSentenceNoPos("a/b/n  c d/v"));
		assertEquals(Arrays.asList("考生", "展示", "舞蹈"), HMMDivider.readWords("考生/n 展示/v  舞蹈/n"));
	}
}
