package net.melmelor.yueche.service;

import net.melmelor.yueche.utils.versionchecklib.core.AVersionService;

/**
 * The version check's service (AboutActivity, MainActivity).
 */
public class DemoService extends AVersionService {
}
