/*
 * Checks that Test.main reads jar.zip from a fixed folder and writes jar.txt beside it, holding
 * the Base64 encoding of the zip's bytes.
 */
package com.obsavex.after.warning.controller;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.util.FileSystemUtils;

class TestTest {

	@Test
	void mainWritesTheZipAsBase64BesideIt() throws Exception {
		Path folder = Paths.get("D:/Users/devuser01/Desktop/二期相关/666/jar");
		Files.createDirectories(folder);
		// The content of these bytes does not matter; the check only compares jar.txt with Java's
		// standard Base64 encoding of them.
		byte[] zip = { 'P', 'K', 3, 4, 0, (byte) 0xff, 10 };
		Files.write(folder.resolve("jar.zip"), zip);
		try {
			com.obsavex.after.warning.controller.Test.main(new String[0]);
			assertThat(new String(Files.readAllBytes(folder.resolve("jar.txt")), StandardCharsets.UTF_8))
					.isEqualTo(Base64.getEncoder().encodeToString(zip));
		} finally {
			FileSystemUtils.deleteRecursively(Paths.get("D:"));
		}
	}
}
