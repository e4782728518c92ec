import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileReader;

import org.junit.Test;

import weka.core.Instances;

public class TweetsClassifierTest {

	@Test
	public void mainWritesSetLabeledByNbAndSvm() throws Exception {
		for (String model : new String[] { "nb", "svm" }) {
			new File("6-12-data/tc_classifySet_6_12_labeled_" + model + ".arff").delete();
		}
		TweetsClassifier.main(new String[0]);
		for (String model : new String[] { "nb", "svm" }) {
			Instances labeled = new Instances(new FileReader("6-12-data/tc_classifySet_6_12_labeled_" + model + ".arff"));
			String[] expected = { "yes", "yes", "no", "no" };
			assertEquals(expected.length, labeled.numInstances());
			for (int i = 0; i < expected.length; i++) {
				assertEquals(model + " row " + i, expected[i], labeled.instance(i).stringValue(labeled.numAttributes() - 1));
			}
		}
	}
}
