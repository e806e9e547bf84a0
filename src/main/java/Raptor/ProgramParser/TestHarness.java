package Raptor.ProgramParser;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import Raptor.ProgramParser.Statements.Statements;

public class TestHarness {
	
	static String altInput = "x=x+y; x= x- y; x = x-y; if a <= b then { x = x-y } else { x = x + y }; while a>=b do { x = x - 1 }";
	
	public static void main(String[] args) {
		
		parseCode(args[0]);
		
	}
	
	public static void parseCode(String input) {
		
		// The file is closed on leaving the try, also after an exception.
		try (FileInputStream fstream = new FileInputStream(input)) {
			// The first line of the file named by the first argument is parsed.
			DataInputStream in = new DataInputStream(fstream);			
			BufferedReader br = new BufferedReader(new InputStreamReader(in));		
			
			String strLine = br.readLine();

			// A parse failure returns null, which is reported below.
			Statements statements = new ProgramParseController(strLine).parseCode();
			String result = statements == null ? null : statements.display();

			if(result == null)
			{
				System.out.println("<span style=\"text-decoration: underline; color: #c00;\">" + strLine + "</span> error");
			}
			else
			{
				System.out.println(result);
			}

			// Close the input stream
			br.close();				
		} catch (Exception e){//Catch exception if any
			System.out.println("Got an Exception: " + e.getMessage());
			e.printStackTrace();
		}
		
	}

}
