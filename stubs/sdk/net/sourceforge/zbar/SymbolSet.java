// Stand-in for ZBar (not served): the codes one scan decoded.
package net.sourceforge.zbar;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SymbolSet extends AbstractCollection<Symbol> {
	private final List<Symbol> symbols = new ArrayList<Symbol>();

	SymbolSet() {
	}

	void addSymbol(Symbol symbol) {
		symbols.add(symbol);
	}

	@Override
	public Iterator<Symbol> iterator() {
		return symbols.iterator();
	}

	@Override
	public int size() {
		return symbols.size();
	}
}
