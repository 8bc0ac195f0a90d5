/*
 * Reads an asset text file of texture regions. On each line, the numbers after "= " are taken, and
 * every four integers fill a Map with X, Y, Width and Height, in read order. The value counter
 * carries over between lines and calls, so one record may span lines. Clear empties the list but
 * not the counter.
 */
package com.brimero.pandagllite;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class TextureMapFile {
public class Map{
	int X = 0;
	int Y = 0;
	int Width = 0;
	int Height = 0;
	
	/**
	 * Indices outside 0–3 are ignored.
	 */
	public void AddValue(int pIndex, int pValue)
	{
		if(pIndex == 0)
			X = pValue;
		if(pIndex == 1)
			Y = pValue;
		if(pIndex == 2)
			Width = pValue;
		if(pIndex == 3)
			Height = pValue;
	}
	};
private ArrayList<Map> mMapList = new ArrayList<Map>();
private int NextValue = 0;
private int mValueIndex = 0;
private int mTextureIndex = 0;

public void ReadFile(Context pContext, String pFileName) {	
	BufferedReader in = null;		
	String tempString = " ";	
	try{	
		in = new BufferedReader(new InputStreamReader(pContext.getAssets().open(pFileName), "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			// The appended space ends the last number on the line, so ScanValues stores it too.
			line += tempString;	
			for(int i = 0; i < line.length(); i++){
				char c = line.charAt(i);
				if (c == '='){
					// Values start two characters after the first '=', skipping "= "; the rest of
					// the line is scanned only once.
					ScanValues((i+2), line.length(), line);
					break;
				}
			}		
		}							
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();		
	} catch (IOException e) {
		e.printStackTrace();		
	} finally {
		try{
			if (in != null)
				in.close();
		}catch(IOException e) {
			e.printStackTrace();
		}
	 }
}

private void ScanValues(int pCharStartValue, int pEndValue, String pString)
{	
	int startValue = pCharStartValue;	
	for(int i = pCharStartValue; i < pEndValue; i++){	
		char c = pString.charAt(i);				
		if (c == ' '){		
			// A new Map starts at the first value of each group of four; for example, "= 0 0 64
			// 32" gives X 0, Y 0, Width 64, Height 32. Text that is not a number throws
			// NumberFormatException.
			if(mValueIndex == 0)
				mMapList.add(new Map());				
			Map map = mMapList.get(mMapList.size()-1);
	    	map.AddValue(mValueIndex, Integer.parseInt((String) pString.subSequence(startValue, i)));
	    	mValueIndex++;
	    	if(mValueIndex > 3)
	    		mValueIndex = 0;
	    	startValue = i + 1;
		}
	}
}

public int GetSize() {
	return mMapList.size();
}

public Map GetValue(int pIndex){
	return mMapList.get(pIndex);
}
	
public void Clear(){
	mMapList.clear();
	}
}
