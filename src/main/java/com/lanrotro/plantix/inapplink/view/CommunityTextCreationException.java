/*
 * Checked exception whose three-int constructor reports a start index, end index and maximum text
 * length that did not fit together.
 */
package com.lanrotro.plantix.inapplink.view;

public class CommunityTextCreationException extends Exception
{
    public CommunityTextCreationException(String message)
    {
        super(message);
    }

    public CommunityTextCreationException(int start, int end, int max)
    {
        super("Unable to apply style to text with mismatching indices. [start index '" + start + "' ; end index '" + end + "' ; max text length '" + max + "']");
    }
}
