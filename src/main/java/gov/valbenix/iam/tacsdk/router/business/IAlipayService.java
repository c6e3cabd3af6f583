/*
 * Declares an ARouter provider type with no methods of its own.
 */
package gov.valbenix.iam.tacsdk.router.business;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAlipayService extends IProvider {
}
