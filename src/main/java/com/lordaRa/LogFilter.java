package com.lordaRa;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *
 * This Class filters the files whose extension is *.log
 *
 */

class LogFilter extends FileFilter{
	public boolean accept(File file){
		String fileName = file.getName();
		if (!file.isDirectory()) {
			return ( fileName.endsWith(".log") );
		}
		else {
			return true;
		}
	}


	public String getDescription(){
		return "*.log";
	}
}
