/*
 * Holds a begin and end offset pair, both public and set only by the constructor.
 */
package com.lordaRa;

class KeywordPosition
{
    public int begin, end;
    KeywordPosition(int b, int e){
        begin = b;
        end = e;
    }
}
