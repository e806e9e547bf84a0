/*
 * Serializable holder for a comment's text, which display returns unchanged.
 */
package Raptor.ProgramParser.Statements;

import java.io.Serializable;

public class ProgramComment implements Serializable
{
    private String comment;

    public ProgramComment(String cm)
    {
        comment=cm;
    }

    public String display()
    {
        return comment;
    }
}
