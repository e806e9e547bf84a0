package Raptor.LogicParser;

import Raptor.LogicParser.Formula.Formula;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;

class TestHarness{
	
	public TestHarness(){}
	
	/**
	 * args[0] is the path of a file holding one formula per line.
	 */
	public static void main(String[] args){
		parseInput(args[0]);
		
	}
	
	public static void parseInput(String str){
		try{
		FileInputStream fstream = new FileInputStream(str);
		// Get the object of DataInputStream
		DataInputStream in = new DataInputStream(fstream);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String strLine;
		String out = "no lines parsed";
		//Read File Line By Line
		while (br.ready ()) {
			strLine = br.readLine();

			// Print the parsed line on the console
			Formula formula = new ParseController(strLine).parseLine();
			// A line that failed to parse is printed as underlined red HTML, followed by " error".
			out = formula == null ? null : formula.display();
			if (out == null)
				System.out.println("<span style=\"text-decoration: underline; color: #c00;\">"+strLine+"</span>"+" error");
			else
				System.out.println(out);
		}

		//Close the input stream
		br.close();
		} catch (Exception e){//Catch exception if any
			// An exception ends the run; lines printed before it remain on the console.
			System.out.println("Got an Exception: " + e.getMessage());
			}
	}
}
