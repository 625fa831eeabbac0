/*
 * Reads a UTF-8 text asset line by line and turns the numbers after each '=' into rectangles of x,
 * y, width and height. load opens the file and finds where the values start; parseLine splits them
 * on spaces and fills Records four values at a time. column persists across lines and calls, so
 * one Record can take values from several lines. entries keeps growing until clear is called.
 */
package com.cysavan.snowfall2014;

import android.content.Context;

import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ConfigLoader {
    public class Record {
        int x = 0, y = 0, width = 0, height = 0;
        
        /**
         * Indices 0 to 3 map to x, y, width and height; any other index changes nothing.
         */
        public void set(int index, int value) {
            if (index == 0) x = value;
            if (index == 1) y = value;
            if (index == 2) width = value;
            if (index == 3) height = value;
        }
    }
    private Array<Record> entries = new Array<Record>();
    
    private int readState = 0;
    private int column = 0;
    private int curr = 0;
    
    public void load(Context context, String filename) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(filename), "UTF-8"));
            
            for (String line; (line = reader.readLine()) != null;) {
                //process line
                line += " ";
                // The appended space ends the last value, because parseLine stores a value only
                // when it reaches a space. Example: "rect = 10 20 30 40" finds '=' at 5, starts at
                // 7 and yields x=10, y=20, width=30, height=40. Lines without '=' add nothing.
                for (int i=0; i < line.length(); i++) {
                    if (line.charAt(i) == '=') {
                        i += 2; //skip '=' and the following space to reach the value
                        parseLine(i, line.length(), line);
                        break;
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    private void parseLine(int start, int end, String line) {
        int pos = start;
        for (int i=start; i < end; i++) {
            if (line.charAt(i) == ' ') {
                if (column == 0) entries.add(new Record());
                // A non-numeric or empty token makes parseInt throw NumberFormatException, which
                // load does not catch.
                entries.get(entries.size-1).set(column, Integer.parseInt((String)line.subSequence(pos,i)));
                column++;
                if (column > 3) column = 0;
                pos = i+1;
            }
        }
    }

	public int size() {
		return entries.size;
	}
	
	public Record get(int index) {
		return entries.get(index);
	}
	
	public void clear() {
		entries.clear();
	}
}
