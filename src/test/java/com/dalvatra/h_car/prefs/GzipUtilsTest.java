/*
 * Round-trips a repetitive UTF-8 text through GzipUtils. A file is packed, then unpacked both from
 * the packed file and from a stream over it, and each copy must match the original bytes. A second
 * test feeds plain text, a missing file and an ungzipped stream, and expects no output file at
 * all.
 */
package com.dalvatra.h_car.prefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GzipUtilsTest extends ServerTestBase {

	private final File dir = RuntimeEnvironment.getApplication().getCacheDir();
	/**
	 * 200 repeats make the input long and redundant, so the packed file must come out smaller.
	 */
	private final byte[] text = "法拉利 488,3000,热门\n".repeat(200).getBytes(StandardCharsets.UTF_8);

	@Test
	public void packsAndUnpacksFilesAndStreams() throws IOException {
		File source = new File(dir, "cars.csv");
		Files.write(source.toPath(), text);
		File packed = new File(dir, "cars.csv.gz");
		GzipUtils.gzipFile(source, packed);
		assertTrue(packed.length() < text.length);

		File unpacked = new File(dir, "cars-file.csv");
		GzipUtils.gunzipFile(packed, unpacked);
		assertArrayEquals(text, Files.readAllBytes(unpacked.toPath()));
		File streamed = new File(dir, "cars-stream.csv");
		GzipUtils.gunzipStream(new FileInputStream(packed), streamed);
		assertArrayEquals(text, Files.readAllBytes(streamed.toPath()));
	}

	@Test
	public void writesNothingForPlainOrMissingInput() throws IOException {
		File plain = new File(dir, "plain.csv");
		Files.write(plain.toPath(), text);
		File target = new File(dir, "out.csv");
		GzipUtils.gunzipFile(plain, target);
		GzipUtils.gunzipFile(new File(dir, "missing.gz"), target);
		GzipUtils.gunzipStream(new ByteArrayInputStream(text), target);
		// All three calls share one target, so its absence shows that none of them created it,
		// even partially.
		assertFalse(target.exists());
	}
}
