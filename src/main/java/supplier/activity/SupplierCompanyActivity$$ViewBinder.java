/*
 * Binds the views of SupplierCompanyActivity's layout to the activity's package-visible fields and
 * routes four of them to its onViewClicked handler. bind looks up each id in source through the
 * finder, casts the view to the field's type and stores it on the target, reusing one local view
 * variable for every lookup. unbind clears the same eighteen fields again. The click ids wired
 * here have to stay matched to the cases handled in onViewClicked, because every listener forwards
 * to that single method.
 */
package supplier.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.MyImageViewHead;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets this binder serve SupplierCompanyActivity or any subclass, and the
 * fields are written directly because both types share a package.
 */
public class SupplierCompanyActivity$$ViewBinder<T extends supplier.activity.SupplierCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each setOnClickListener call has to come
    // straight after its own lookup, before the next findRequiredView overwrites the variable.
    View view;
    // findRequiredView fails the whole bind when the id is absent from source, and the description
    // string names the field and method for that error; castView then checks the view against the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.iv_finish_supplier_company, "field 'ivFinishSupplierCompany' and method 'onViewClicked'");
    target.ivFinishSupplierCompany = finder.castView(view, R.id.iv_finish_supplier_company, "field 'ivFinishSupplierCompany'");
    // The debouncing listener drops repeated taps that arrive before the previous one is handled,
    // then passes the clicked view to onViewClicked, which tells the four wired sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener, such as this avatar, are only looked up, cast and stored.
    view = finder.findRequiredView(source, R.id.iv_supplier_company_hear, "field 'ivSupplierCompanyHear'");
    target.ivSupplierCompanyHear = finder.castView(view, R.id.iv_supplier_company_hear, "field 'ivSupplierCompanyHear'");
    view = finder.findRequiredView(source, R.id.tv_supplier_company_contacts, "field 'tvSupplierCompanyContacts'");
    target.tvSupplierCompanyContacts = finder.castView(view, R.id.tv_supplier_company_contacts, "field 'tvSupplierCompanyContacts'");
    view = finder.findRequiredView(source, R.id.iv_supplier_company_name, "field 'ivSupplierCompanyName'");
    target.ivSupplierCompanyName = finder.castView(view, R.id.iv_supplier_company_name, "field 'ivSupplierCompanyName'");
    view = finder.findRequiredView(source, R.id.rl_customer_service, "field 'rl_customer_service'");
    target.rl_customer_service = finder.castView(view, R.id.rl_customer_service, "field 'rl_customer_service'");
    view = finder.findRequiredView(source, R.id.tv_supplier_company_phone, "field 'tvSupplierCompanyPhone'");
    target.tvSupplierCompanyPhone = finder.castView(view, R.id.tv_supplier_company_phone, "field 'tvSupplierCompanyPhone'");
    view = finder.findRequiredView(source, R.id.iv_supplier_company_call, "field 'ivSupplierCompanyCall' and method 'onViewClicked'");
    target.ivSupplierCompanyCall = finder.castView(view, R.id.iv_supplier_company_call, "field 'ivSupplierCompanyCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order-contact row is bound so the activity can switch its visibility by store type.
    view = finder.findRequiredView(source, R.id.rl_order_contact, "field 'rl_order_contact'");
    target.rl_order_contact = finder.castView(view, R.id.rl_order_contact, "field 'rl_order_contact'");
    view = finder.findRequiredView(source, R.id.tv_supplier_company_phone_order_contact, "field 'tvSupplierCompanyPhone_order_contact'");
    target.tvSupplierCompanyPhone_order_contact = finder.castView(view, R.id.tv_supplier_company_phone_order_contact, "field 'tvSupplierCompanyPhone_order_contact'");
    // The order-contact call icon is wired to the same handler as the main call icon;
    // onViewClicked reads a different phone field for it.
    view = finder.findRequiredView(source, R.id.iv_supplier_company_call_order_contact, "field 'ivSupplierCompanyCall_order_contact' and method 'onViewClicked'");
    target.ivSupplierCompanyCall_order_contact = finder.castView(view, R.id.iv_supplier_company_call_order_contact, "field 'ivSupplierCompanyCall_order_contact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_buyer, "field 'rl_buyer'");
    target.rl_buyer = finder.castView(view, R.id.rl_buyer, "field 'rl_buyer'");
    view = finder.findRequiredView(source, R.id.tv_supplier_company_phone_buyer, "field 'tvSupplierCompanyPhone_buyer'");
    target.tvSupplierCompanyPhone_buyer = finder.castView(view, R.id.tv_supplier_company_phone_buyer, "field 'tvSupplierCompanyPhone_buyer'");
    // The buyer and seller call icons are stored but get no click listener here, so they are never
    // routed to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_supplier_company_call_buyer, "field 'ivSupplierCompanyCall_buyer'");
    target.ivSupplierCompanyCall_buyer = finder.castView(view, R.id.iv_supplier_company_call_buyer, "field 'ivSupplierCompanyCall_buyer'");
    view = finder.findRequiredView(source, R.id.rl_seller, "field 'rl_seller'");
    target.rl_seller = finder.castView(view, R.id.rl_seller, "field 'rl_seller'");
    view = finder.findRequiredView(source, R.id.tv_supplier_company_phone_seller, "field 'tvSupplierCompanyPhone_seller'");
    target.tvSupplierCompanyPhone_seller = finder.castView(view, R.id.tv_supplier_company_phone_seller, "field 'tvSupplierCompanyPhone_seller'");
    view = finder.findRequiredView(source, R.id.iv_supplier_company_call_seller, "field 'ivSupplierCompanyCall_seller'");
    target.ivSupplierCompanyCall_seller = finder.castView(view, R.id.iv_supplier_company_call_seller, "field 'ivSupplierCompanyCall_seller'");
    view = finder.findRequiredView(source, R.id.tv_supplier_company_address, "field 'tv_supplier_company_address'");
    target.tv_supplier_company_address = finder.castView(view, R.id.tv_supplier_company_address, "field 'tv_supplier_company_address'");
    // The qualification text view is the fourth and last clickable view; it starts the
    // qualification query in the activity.
    view = finder.findRequiredView(source, R.id.tv_supplier_company_qualification, "field 'tv_supplier_company_qualification' and method 'onViewClicked'");
    target.tv_supplier_company_qualification = finder.castView(view, R.id.tv_supplier_company_qualification, "field 'tv_supplier_company_qualification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field assigned in bind, all eighteen, so the target stops holding the views;
    // code that reads these fields afterwards gets null.
    target.ivFinishSupplierCompany = null;
    target.ivSupplierCompanyHear = null;
    target.tvSupplierCompanyContacts = null;
    target.ivSupplierCompanyName = null;
    target.rl_customer_service = null;
    target.tvSupplierCompanyPhone = null;
    target.ivSupplierCompanyCall = null;
    target.rl_order_contact = null;
    target.tvSupplierCompanyPhone_order_contact = null;
    target.ivSupplierCompanyCall_order_contact = null;
    target.rl_buyer = null;
    target.tvSupplierCompanyPhone_buyer = null;
    target.ivSupplierCompanyCall_buyer = null;
    target.rl_seller = null;
    target.tvSupplierCompanyPhone_seller = null;
    target.ivSupplierCompanyCall_seller = null;
    target.tv_supplier_company_address = null;
    target.tv_supplier_company_qualification = null;
  }
}
