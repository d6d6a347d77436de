/*
 * Tests the segmentor from WordSegmentFactory end to end: segmenting a string, setting the data
 * directory, and segmenting a file. Every test uses the shared seg field. The file test writes
 * into a JUnit temporary folder, which is removed after each test.
 */
package edu.zenvaro.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WordSegmentFactoryTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private IWordSegmentor seg = new WordSegmentFactory().getWordSegmentor();
	
	@Test
	public void testWordSegment()
	{
		//表演 系 按用户词典合并，非汉字原样保留
		assertEquals("考生 展示 舞蹈 ， 面试 表演系 2026 ok", seg.WordSegment("考生展示舞蹈，面试表演系 2026 ok"));
	}
	
	@Test
	public void testDataPath()
	{
		//同一进程内多次指定路径，数据目录不叠加
		String root = new File("").getAbsolutePath();
		// Building the factory twice with the same root should leave the path at root plus one
		// data segment. If the path were appended to, the second call would show it.
		new WordSegmentFactory(root);
		new WordSegmentFactory(root);
		assertEquals(root+File.separator+"data", WordSegmentFactory.getDataPath());
	}
	
	@Test
	public void testWordSegmentFile() throws Exception
	{
		//结果按源文件的编码写出
		File src = tmp.newFile("src.txt"), dest = new File(tmp.getRoot(), "dest.txt");
		// The source is written in GBK. The check below reads the output back as GBK, so it passes
		// only if the source's encoding carries through to the result.
		Files.write(src.toPath(), "考生展示舞蹈".getBytes("GBK"));
		assertTrue(seg.WordSegmentFile(src.getPath(), dest.getPath()));
		assertEquals("考生 展示 舞蹈", new String(Files.readAllBytes(dest.toPath()), "GBK"));
		// A missing source file must give false rather than throw.
		assertFalse(seg.WordSegmentFile(new File(tmp.getRoot(), "none.txt").getPath(), dest.getPath()));
	}
}
