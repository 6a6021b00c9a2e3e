/*
 * Moves the post-listing wizard forward one panel per click. Each step checks its input first, and
 * step 2 fills the preview. owner.step and the flipper's shown child are kept equal, and
 * updateStepButtons runs after every click.
 */
package com.jalvonex.Sinbad;

import android.view.View;

import com.jalvonex.common.util.SystemUtil;

class PostStepListener implements View.OnClickListener {
	final View_post_listing owner;

	PostStepListener(View_post_listing owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// A step that rejects its input leaves step unchanged, so the same panel stays up.
		switch (owner.step) {
		case 0:
			// Blank titles are ignored with no message. A non-blank title shorter than 2
			// characters, such as "a", gets a toast.
			if (owner.titleInput.getText().toString() != null
					&& !owner.titleInput.getText().toString().trim().equals("")) {
				//判断最小字数为2
				if(owner.titleInput.getText().toString().length() < 2){
					SystemUtil.showToast(owner.getApplicationContext(), "输入不得少于2个字符");
				}else{
					owner.step++;
					owner.flipper.setDisplayedChild(owner.step);
				}
				
			}
			// Runs whether or not the step moved.
			owner.updateFlipperPanels();
			
			break;
		case 1:
			// A blank tag input does nothing silently. Otherwise the next panel's time list is
			// filled and the keyboard is toggled.
			if (owner.tagInput.getText().toString() != null
					&& !owner.tagInput.getText().toString().trim().equals("")) {
				owner.step++;
				owner.flipper.setDisplayedChild(owner.step);
				owner.updateFlipperPanels();
				owner.initTimeList();
				owner.toggleKeyboard();
			}
			break;
		case 2:
			// -1 means no expiry time has been chosen.
			if(owner.selectedIndex == -1){
				SystemUtil.showToast(owner, "请选择到期时间");
				break;
			}
			
			
			owner.step++;
			owner.flipper.setDisplayedChild(owner.step);

			owner.updateFlipperPanels();

			// Hides the button that was clicked, so the preview has no further step.
			v.setVisibility(View.GONE);

			// Copies the inputs into the owner's fields. image comes from tagInput, tag comes from
			// infoView, and link is the chosen index as text, e.g. "3".
			owner.title = owner.titleInput.getText().toString();
			owner.body = owner.contentInput.getText().toString();
			owner.image = owner.tagInput.getText().toString();
			owner.tag = owner.infoView.getText().toString();
			owner.link = String.valueOf(owner.selectedIndex);
			owner.submitButton.setVisibility(View.GONE);

			owner.titleText.setText(owner.title);
			owner.countText.setText(owner.body);
			// image is shown with a yuan suffix, so "30" reads "30元".
			owner.timeText.setText(owner.image + "元");
			owner.summaryText.setText(owner.tag);
			break;
		// Step 3 and higher do nothing except refresh the buttons.
		default:
			break;
		}
		owner.updateStepButtons();
	}
}
