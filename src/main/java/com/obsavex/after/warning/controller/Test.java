package com.obsavex.after.warning.controller;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;

public class Test {

	/**
	 * Reads a zip from a fixed local path and writes its Base64 text beside it.
	 */
	public static void main(String[] args) {

		try {
			String docUploadPath = "D:/Users/devuser01/Desktop/二期相关/666/jar/jar.zip";
			File refereeFile = new File(docUploadPath);
			byte[] refereeFileOriginalBytes = FileUtils.readFileToByteArray(refereeFile);
			byte[] refereeFileBase64Bytes = Base64.encodeBase64(refereeFileOriginalBytes);
			// Base64 output is pure ASCII, so this decoding keeps it unchanged.
			String UpFile = new String(refereeFileBase64Bytes, "UTF-8");

			FileWriter writer = new FileWriter("D:/Users/devuser01/Desktop/二期相关/666/jar/jar.txt");
			writer.write(UpFile);
			writer.flush();
			writer.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
