/*
 * Trains HMMSerializer on a tiny tagged corpus and checks the frequency tables it builds.
 */
package edu.zenvaro.wordsegment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import info.analysis.Pos;
import info.analysis.Word;

import org.junit.After;
import org.junit.Test;

public class HMMSerializerTest
{
	@After
	public void restore()
	{
		//其他测试使用data下的模型
		HMMSerializer.LoadModels();
	}
	
	@Test
	public void testTrain()
	{
		HMMSerializer.Train("甲/n 乙/v 甲/n 丙/v 甲/n [甲/n 乙/v]nz 乙/v");
		
		//一个词只计一次：/v 出现4次，丙1次
		Pos v = HMMSerializer.PosHash.get("/v");
		// Values are stored as -100 times the log of a ratio. 丙 is seen once among four /v tokens,
		// which gives -100·ln(1/4) ≈ 138.6. A more frequent word gets a smaller value.
		assertEquals(-100*Math.log(1/4.0), v.P2WFrequence.get("丙"), 1e-9);
		assertTrue(v.P2WFrequence.get("乙") < v.P2WFrequence.get("丙"));
		Pos n = HMMSerializer.PosHash.get("/n");
		assertTrue(n.P2PFrequence.get("/v") < n.P2PFrequence.get("/n"));
		
		//复合词后的词以其最后一个子词为前驱
		Word yi = HMMSerializer.WordHash.get("乙");
		assertTrue(yi.W2WFrequence.get("甲") < yi.W2WFrequence.get("乙"));
		assertTrue(yi.W2WFrequence.get("乙") < HMMDivider.LogDenominator);
		// The bracketed group [甲/n 乙/v]nz becomes one combined word, 甲乙, filed under /nz.
		assertTrue(HMMSerializer.WordHash.get("甲乙").isCombined);
		assertTrue(HMMSerializer.PosHash.get("/nz").P2WFrequence.containsKey("甲乙"));
	}
}
