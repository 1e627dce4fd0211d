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
	 * @param virusScanned
	 *            没审核的病毒
	 * @param virusTotal
	 *            审核的病毒
	 * @param riskScanned
	 *            没审核的广告
	 * @param riskTotal
	 *            审核的广告
	 * @param junkScanned
	 *            没审核的未知
	 * @param junkTotal
	 *            审核的未知
	 * @param filePath
	 *            扫描的文件
	 * @param maxProgress
	 */
	void onProgress(int virusScanned, int virusTotal, int riskScanned,
                    int riskTotal, int junkScanned, int junkTotal, String filePath,
                    int maxProgress);

	void onFinished();

}
