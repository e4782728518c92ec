/*
 * Checks TweetsClassifier end to end: main runs after its two labeled output files are deleted,
 * and each file is read back with Weka and checked row by row. isCrime is tried on two count
 * vectors under every listed model, then after an unknown model name whose error is captured from
 * standard output.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import weka.core.Instances;

public class TweetsClassifierTest {

	/**
	 * Counts line up with the names list below: CRIME gives 2 to "shot" and "police", OTHER gives
	 * 2 to "game" and "love".
	 */
	private static final int[] CRIME = { 2, 2, 0, 0, 0 };
	private static final int[] OTHER = { 0, 0, 0, 2, 2 };

	@Test
	public void mainWritesSetLabeledByNbAndSvm() throws Exception {
		for (String model : new String[] { "nb", "svm" }) {
			// Deleting first stops a file left by an earlier run from passing.
			new File("6-12-data/tc_classifySet_6_12_labeled_" + model + ".arff").delete();
		}
		TweetsClassifier.main(new String[0]);
		for (String model : new String[] { "nb", "svm" }) {
			Instances labeled = new Instances(new FileReader("6-12-data/tc_classifySet_6_12_labeled_" + model + ".arff"));
			String[] expected = { "yes", "yes", "no", "no" };
			assertEquals(expected.length, labeled.numInstances());
			for (int i = 0; i < expected.length; i++) {
				// The label is read from the last attribute.
				assertEquals(model + " row " + i, expected[i], labeled.instance(i).stringValue(labeled.numAttributes() - 1));
			}
		}
	}

	@Test
	public void isCrimeWithEachModelAndWrongNameKeepsModel() throws Exception {
		ArrayList<String> names = new ArrayList<String>(Arrays.asList("shot", "police", "robbery", "game", "love"));
		TweetsClassifier tc = new TweetsClassifier();
		for (String model : new String[] { "combine", "nb", "svm", "dt" }) {
			tc.init(model);
			assertTrue(model, tc.isCrime(CRIME, names));
			assertFalse(model, tc.isCrime(OTHER, names));
		}
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// finally restores System.out even if init throws.
		System.setOut(new PrintStream(printed));
		try {
			tc.init("knn");
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("[ERROR] Please choose the right model!"));
		// Still true, so the last model set, "dt", stays in use.
		assertTrue(tc.isCrime(CRIME, names));
	}
}
