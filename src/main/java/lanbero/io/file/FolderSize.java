/*
 * Sums the lengths of all entries the walker reports, either directly through size or as a
 * Callable for an executor.
 */
package lanbero.io.file;

import java.util.concurrent.Callable;

public class FolderSize implements Callable<Long>{
	private TreeWalker walker;

	public FolderSize(TreeWalker walker){
		this.walker = walker;
	}
	
	
	
	public long size() {
		FolderSizeClosure closure = new FolderSizeClosure();
		walker.walk(closure);
		
		return closure.sum;
	}

	@Override
	public Long call() throws Exception {
		return size();
	}
}
