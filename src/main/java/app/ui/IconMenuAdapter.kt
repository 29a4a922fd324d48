/*
 * Renders each IconMenu entry of a PowerMenu list as a row showing its icon and title. It reuses
 * the recycled row when one is passed and inflates item_icon_menu otherwise.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.skydoves.powermenu.MenuBaseAdapter as BaseItemAdapter
import `in`.telling.ly.R
import `in`.telling.ly.model.IconMenu

class IconMenuAdapter : BaseItemAdapter<IconMenu>() {
	override fun getView(i: Int, view: View?, group: ViewGroup?): View {
		var view = view
		val context = group?.context
		if (view == null) {
			view = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_icon_menu, group, false)
		}
		// The cast throws ClassCastException if the item at position i is not an IconMenu.
		val menu = getItem(i) as IconMenu
		val itemIcon: ImageView? = view?.findViewById(R.id.item_icon)
		val itemTitle: TextView? = view?.findViewById(R.id.item_title)
		itemIcon?.setImageResource(menu.icon)
		itemTitle?.text = menu.title
		return super.getView(i, view, group)
	}
}
