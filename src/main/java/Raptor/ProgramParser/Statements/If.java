package Raptor.ProgramParser.Statements;

import Raptor.LogicParser.Formula.Formula;
import Raptor.PanSignature;

public class If extends Instruction {
	
	private Formula condition;

	private Statements then;
	private Statements ELse;
		
	public If(Formula c, Statements t, Statements e)
	{
		this.condition = c;
		this.then = t;
		this.ELse = e;
	}
	
	public Formula getCondition()
	{
		return this.condition;
	}

	public Statements getThen()
	{
		return this.then;
	}
	
	public Statements getElse()
	{
		return this.ELse;
	}
	
	@Override
	public String display() {
		String s;
		// The output uses <br> line breaks, so it is meant for HTML display.
		s ="if "+this.condition.display()+"<br>" +
		"then {<br>"+ then.display()+"<br>"+
		"} else {<br>"+
ELse.display()+"<br>"+
"}";
		
		return s;
	}

	@Override
	public String clashes(PanSignature s) {
		String correct="";
		correct = condition.clashes(s);
		if(correct.contains("\u2718"))
		{
			return correct;
		}
		
		correct = then.clashes(s);
		if(correct.contains("\u2718"))
		{
			return correct;
		}
		
		return ELse.clashes(s);
	}



}
