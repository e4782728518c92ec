/*
 * Loads serialized Weka classifiers from "models/<name>.model" and uses them to label tweet
 * feature data, either a whole ARFF file at once or one feature vector at a time. In the batch
 * path, the unlabeled set is read into static state, copied, given the model's predicted class for
 * each row, and written back out as ARFF. Because both sets are static, loadUnlabeledData must run
 * before classify, and classify before saveLabeledSet. In the per-tweet path, init must first set
 * cls; isCrime then builds a one-row instance and treats prediction index 1 ("yes") as true.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import weka.classifiers.Classifier;
import weka.classifiers.meta.Vote;
import weka.core.Attribute;
import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.SerializationHelper;

public class TweetsClassifier {

	private static Instances unlabeledSet;
	private static Instances labeledSet;
	private Classifier cls;

	private static Classifier loadModel(String modelName) throws Exception {
		return (Classifier) SerializationHelper
				.read("models/" + modelName + ".model");
	}

	private static void loadUnlabeledData(String fn)
			throws FileNotFoundException, IOException {
		try (BufferedReader reader = new BufferedReader(new FileReader(fn))) {
			unlabeledSet = new Instances(reader);
		}
		// The last attribute is taken as the class, so the input ARFF must list its class column
		// last.
		unlabeledSet.setClassIndex(unlabeledSet.numAttributes() - 1);
	}

	private static void classify(Classifier cModel) throws Exception {
		// Copying leaves unlabeledSet untouched, so another model can label the same input later;
		// each call replaces labeledSet.
		labeledSet = new Instances(unlabeledSet);
		for (int i = 0; i < unlabeledSet.numInstances(); i++) {
			double clsLabel = cModel.classifyInstance(unlabeledSet.instance(i));
			labeledSet.instance(i).setClassValue(clsLabel);
		}
	}
	
	private static void saveLabeledSet(String fn) throws IOException{
		BufferedWriter writer = new BufferedWriter(new FileWriter(fn));
		// Instances.toString renders the header and rows in ARFF text form.
		writer.write(labeledSet.toString());
		writer.newLine();
		writer.flush();
		writer.close();
	}
	
	/**
	 * "nb", "svm" and "dt" load that model; "combine" votes with all three. Any other name leaves cls unchanged.
	 */
	public void init(String modelName) throws Exception {
		String clName = "tc";
		if (modelName.equals("combine")) {
			Vote vote = new Vote();
			vote.setClassifiers(new Classifier[] { loadModel(clName + "_nb"),
					loadModel(clName + "_svm"), loadModel(clName + "_dt") });
			cls = vote;
		} else {
			if (modelName.equals("nb")) {
				cls = loadModel(clName + "_" + modelName);
			}
			else if (modelName.equals("svm")) {
				cls = loadModel(clName + "_" + modelName);
			}
			else if (modelName.equals("dt")) {
				cls = loadModel(clName + "_" + modelName);
			} else {
				System.out.println("[ERROR] Please choose the right model!");
			}
		}
	}

	private Instance createInstance(int[] tweetData, ArrayList<String> featureNames) {
		// There is one slot per feature plus one for the class, so three features give four values
		// with the class at index 3.
		Instance ins = new Instance(tweetData.length + 1);
		FastVector atts = new FastVector();
		
		for(int i=0;i<tweetData.length;i++){
			atts.addElement(new Attribute(featureNames.get(i)));
			ins.setValue(i, tweetData[i]);
		}
		FastVector classValues = new FastVector();
		classValues.addElement("no");
		classValues.addElement("yes");
		atts.addElement(new Attribute("class", classValues));
		Instances header = new Instances("tweets", atts, 0);
		header.setClassIndex(tweetData.length);
		ins.setDataset(header);
		// The class is left missing because it is the value the model predicts.
		ins.setClassMissing();
		
		return ins;
	}
		
	public boolean isCrime(int [] tweetData, ArrayList<String> featureNames) throws Exception {
		Instance i = createInstance(tweetData, featureNames);
		// classifyInstance returns the index of the predicted nominal value, so 1.0 means "yes"
		// and 0.0 ("no") gives false.
		if (cls.classifyInstance(i) == 1) {
			return true;
		} else {
			return false;
		}
	}

	public static void main(String[] arg) {
		try {
			String clName = "tc";

			// load classification model
			String folderName = "6-12-data/";
			// These names resolve to files such as models/tc_nb.model.
			Classifier nb = loadModel(clName + "_" + "nb");
			Classifier dt = loadModel(clName + "_" + "dt");
			Classifier svm = loadModel(clName + "_" + "svm");
			
			System.out.println("Loaded models!");
			
			loadUnlabeledData(folderName + "classifySet_6_12.arff");
			
			// classify the unlabeled data
			classify(nb);
			saveLabeledSet(folderName + clName + "_" + "classifySet_6_12_labeled_nb.arff");
			
			// This call overwrites labeledSet, so the nb result must be saved before it.
			classify(svm);
			saveLabeledSet(folderName + clName + "_" + "classifySet_6_12_labeled_svm.arff");
			System.out.println("Done Labeling!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
