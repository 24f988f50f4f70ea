/*
 * A standalone command-line utility, unrelated to the web controllers: it reads a fixed zip file
 * into memory, Base64-encodes its bytes and writes the encoded text to a fixed text file next to
 * it.
 */
package com.obsavex.after.warning.controller;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;

public class Test {

	public static void main(String[] args) {

		try {
			String zipPath = "D:/Users/devuser01/Desktop/二期相关/666/jar/jar.zip";
			File zipFile = new File(zipPath);
			// The whole file is loaded into one array, so memory use grows with the zip size.
			byte[] zipBytes = FileUtils.readFileToByteArray(zipFile);
			byte[] base64Bytes = Base64.encodeBase64(zipBytes);
			// Base64 output is plain ASCII, so decoding it as UTF-8 cannot change the text.
			String base64Text = new String(base64Bytes, "UTF-8");

			// FileWriter uses the platform default charset, which is harmless here because the
			// text is ASCII.
			FileWriter writer = new FileWriter("D:/Users/devuser01/Desktop/二期相关/666/jar/jar.txt");
			writer.write(base64Text);
			writer.flush();
			writer.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
