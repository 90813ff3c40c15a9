// Stand-in for ZBar (not served): the scanner; decoding is handed on to zxing's
// MultiFormatReader over the Y800 bytes.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.HashMap;
import java.util.Map;

public class ImageScanner {
	private final Map<Integer, Integer> config = new HashMap<Integer, Integer>();
	private SymbolSet results = new SymbolSet();

	public ImageScanner() {
	}

	// zxing reads every row and column itself, so settings are only kept
	public void setConfig(int symbol, int config, int value) {
		this.config.put(config, value);
	}

	// Returns the number of codes found (0 or 1).
	public int scanImage(Image image) {
		results = new SymbolSet();
		byte[] data = image.getData();
		int width = image.getWidth();
		int height = image.getHeight();
		if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
			return 0;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
				0, 0, width, height, false);
		try {
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
			results.addSymbol(new Symbol(result.getText()));
		} catch (ReaderException e) {
			// no code in the picture
		}
		return results.size();
	}

	public SymbolSet getResults() {
		return results;
	}
}
