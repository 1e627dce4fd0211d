package com.mibetec.antivirus.cleaner.virus.security.utils.callback;

/**
 * Scan callbacks: a start hook for each of the junk, virus and risk phases, progress updates with
 * per-category counts, and a finish hook.
 */
public interface IOnActionFinished {

	void onStartJunkFile();

	void onStartVirus();

	void onStartRisk();

	/**
	 * One scan tick: the phase (1 virus, 2 risk, 3 junk files, 4 done), the percent done, the
	 * counts so far, and the package at indexPack of the size packages.
	 */
	void onProgress(int step, int progress, int countMalwares,
                    int countFound, int countBooster, int indexPack, String namePack,
                    int size);

	void onFinished();

}
